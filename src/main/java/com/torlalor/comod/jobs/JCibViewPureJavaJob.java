/*
 * Creates a viewer object by reflection from a class loaded by name, passing it this job's format
 * job, and forwards calls to that viewer's methods by name: execute, property access, frame
 * binding and cleanup. The viewer class, its constructor and the two property methods are cached
 * in static fields shared by all instances. Each instance keeps its own viewer. addViewerExitHook
 * registers this job with the viewer as its exit hook, so that run can later call the stored hook
 * and then the viewer's clean.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JCibViewPureJavaJob extends JComodJob implements ICibViewPureJavaJob, Runnable {
	
	
	/**
	 * Format job handed to the viewer's constructor and initialized by initialize. The frame and
	 * dialog constructors take one as an argument, while the others create a new one.
	 */
	JCibFormatJob m_FormatJob;

	/**
	 * Viewer instance created by reflection for this job. It is null when creation failed.
	 */
	Object viewer;
	
	
	/**
	 * The class, constructor and property methods are static, so they are looked up once and
	 * shared by every instance, while each instance creates its own viewer.
	 */
	static Class JCibViewClass;
	
	static Method setProperty;
	
	static Method getProperty;
	
	static Constructor constructor;
	
	/**
	 * Hook run first by run when the viewer calls back on exit. Only addViewerExitHook sets it,
	 * and only after the viewer accepted this job as its hook.
	 */
	Runnable m_ExitHook;
	
	public JCibViewPureJavaJob(){
		this(new JCibFormatJob());
	}
	
	public JCibViewPureJavaJob(JCibFormatJob formatjob){
		this.m_FormatJob = formatjob;
		m_JobIdentification = "jview";
		try {
			// If the lookup fails here, viewer stays null. execute, setProperty and getProperty
			// then do nothing, and the frame and dialog constructors neither call setFrame nor add
			// a viewer.
			if (JCibViewClass == null) {
				JCibViewClass = Class.forName("de.torlalor.view.JCibView");
			}
			if (constructor == null) {
				constructor = JCibViewClass.getConstructor(new Class[]{Object.class});
			}
			// A new viewer is created on every construction, with the format job as its single
			// Object argument.
			viewer = constructor.newInstance(new Object[]{this.m_FormatJob});
		}
		catch (ClassNotFoundException e) {
			System.out.println("Klasse nicht gefunden");
		}
		catch (ClassCastException e) {
			System.out.println(e.toString());
		}
		catch (InstantiationException e) {
			System.out.println(e.toString());
		}
		catch (IllegalAccessException e) {
			System.out.println(e.toString());
		}
		catch (NoSuchMethodException e) {
			System.out.println(e.toString());
		}
		catch (InvocationTargetException e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * The viewer is cast to JComponent and added to the frame's content pane. This only happens
	 * when a frame is given and the viewer could be created.
	 */
	public JCibViewPureJavaJob(javax.swing.JFrame frame, JCibFormatJob formatjob){
		this(formatjob);
		if (frame != null && viewer != null){
			setFrame(frame);
			frame.getContentPane().add((javax.swing.JComponent)viewer);
		}
	}

	public JCibViewPureJavaJob(javax.swing.JDialog dialog, JCibFormatJob formatjob){
		this(formatjob);
		if (dialog != null && viewer != null){
			setFrame(dialog);
			dialog.getContentPane().add((javax.swing.JComponent)viewer);
		}
	}
	
	public JCibViewPureJavaJob(javax.swing.JFrame frame){
		this();
		if (frame != null && viewer != null){
	    	setFrame(frame);
			frame.getContentPane().add((javax.swing.JComponent)viewer);
		}
	}

	public JCibViewPureJavaJob(javax.swing.JDialog dialog){
		this();
		if (dialog != null && viewer != null){
	    	setFrame(dialog);
			dialog.getContentPane().add((javax.swing.JComponent)viewer);
		}
	}
	
	
	/**
	 * Empty, as are the property and error hooks below, and the initialize hooks below just return
	 * true. The viewer is driven from execute instead.
	 */
	protected void executeFunction(){
	} 	 

	public void execute(){
		if (viewer != null){
			try {
				// start is looked up before load is invoked, so if start is missing, load is never
				// called. When both exist, load runs before start. Both are resolved again on
				// every call.
				Method vmethod = JCibViewClass.getMethod("start", new Class[0]);
				JCibViewClass.getMethod("load", new Class[0]).invoke(viewer,new Object[0]);
				vmethod.invoke(viewer,new Object[0]);
			}
			catch (NoSuchMethodException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (SecurityException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (InvocationTargetException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (IllegalAccessException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (NullPointerException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
		}
		else {
			Trace.trace("Execute: no viewer available.");
		}
	}
	
	
	protected void executeGetProperties(){}


	protected void executeSetProperties(){}




	/**
	 * Splits the int into a major byte (bits 24 to 31), a minor byte (bits 16 to 23) and a 16-bit
	 * build, and prints each 4-bit group as a decimal number, dropping leading zero groups.
	 * Example: 0x01020304 gives major 1, minor 2 and build 772. 772 has groups 3, 0, 4, so the
	 * result is "1.2.304".
	 */
	protected String getVersionString(int version){
		int l_ucmajor,l_ucminor,l_ucbuild;
		String l_s,l_sbuild;		
		l_ucmajor =  version  >>24;
		l_ucminor = (version  >>16)%256;
		l_ucbuild =  version %65536; 
		l_s = l_ucmajor/16>0?l_ucmajor/16+""+l_ucmajor%16:""+l_ucmajor%16;
		l_s += ".";
		l_s += l_ucminor/16>0?l_ucminor/16+""+l_ucminor%16:""+l_ucminor%16;
		l_s += ".";
		l_sbuild  =               ""+l_ucbuild%16;
		l_sbuild  = l_ucbuild/   16>0?l_ucbuild/   16%16+l_sbuild:l_sbuild;
		l_sbuild  = l_ucbuild/  256>0?l_ucbuild/  256%16+l_sbuild:l_sbuild;
		l_sbuild  = l_ucbuild/ 4096>0?l_ucbuild/ 4096   +l_sbuild:l_sbuild;
		l_s += l_sbuild;
		return l_s;
	}

	
	/**
	 * Only initializes the format job and prints how long that took, then returns true.
	 */
	public boolean initialize(){
		long startTime = System.currentTimeMillis();
		m_FormatJob.initialize();
		System.out.println("viewer initializing braucht : "+(int)(System.currentTimeMillis()-startTime)+" msecs.");
		return true;
	}
	
	/**
	 * Forwards to the viewer's setProperty(String, Object). The Method is looked up on first use
	 * and cached for all instances. Failures inside the viewer are dropped silently, so the caller
	 * cannot tell whether the value was taken.
	 */
	public void setProperty(String key, Object value){
		if (viewer != null){
			try {
				if (setProperty == null) {
					setProperty = JCibViewClass.getMethod("setProperty", new Class[]{String.class,Object.class});
				}
				setProperty.invoke(viewer, new Object[]{key,value});
			}
			catch (NoSuchMethodException e) {
				System.out.println(e.getMessage()+" : with property :"+key);
			}
			catch (SecurityException e) {}
			catch (InvocationTargetException e) {}
			catch (IllegalAccessException e) {}
			catch (NullPointerException e) {
				System.out.println(e.getMessage()+" : with property :"+key+" setting value: "+value.toString());
			}
		}
	}
	
	/**
	 * Returns null when there is no viewer or the call fails, the same as for a property whose
	 * value is null.
	 */
	public Object getProperty(String key){
		Object value = null;
		if (viewer != null){
			try {
				if (getProperty == null) {
					getProperty = JCibViewClass.getMethod("getProperty", new Class[]{String.class});
				}
				value = getProperty.invoke(viewer, new Object[]{key});
			}
			catch (NoSuchMethodException e) {
				System.out.println(e.getMessage()+" : with property :"+key);
			}
			catch (SecurityException e) {}
			catch (InvocationTargetException e) {}
			catch (IllegalAccessException e) {}
			catch (NullPointerException e) {
				System.out.println(e.getMessage()+" : with property :"+key+" getting value");
			}
		}
		return value;
	}

	protected boolean initializeAllProperties(){
  	return true;
	}

	protected boolean initializeBaseProperties(){
  	return true;
	}

	protected void fetchLastError(){		
	}		

	
	
  /**
   * Resolved on every call, unlike the property methods. With no viewer, invoke throws
   * NullPointerException, which is caught and only prints an empty line.
   */
  public void setFrame(javax.swing.JFrame frame){
   	try {
			JCibViewClass.getMethod("setFrame", new Class[]{java.awt.Frame.class}).invoke(viewer, new Object[]{frame});
		}
		catch (NoSuchMethodException e) {
			System.out.println();
		}
		catch (SecurityException e) {}
		catch (InvocationTargetException e) {}
		catch (IllegalAccessException e) {}
		catch (NullPointerException e) {
			System.out.println("");
		}
  }

  /**
   * Resolves the viewer's setFrame overload that takes a JDialog, not the java.awt.Frame one used
   * for frames.
   */
  public void setFrame(javax.swing.JDialog dialog){
   	try {
			JCibViewClass.getMethod("setFrame", new Class[]{javax.swing.JDialog.class}).invoke(viewer, new Object[]{dialog});
		}
		catch (NoSuchMethodException e) {
			System.out.println();
		}
		catch (SecurityException e) {}
		catch (InvocationTargetException e) {}
		catch (IllegalAccessException e) {}
		catch (NullPointerException e) {
			System.out.println("");
		}
  }
	
	/**
	 * Registers this job, not viewExit, as the viewer's exit hook, so the viewer calls run.
	 * viewExit is stored only after the registration succeeded.
	 */
	public void addViewerExitHook(Runnable viewExit){
   	try {
			JCibViewClass.getMethod("setExitHook", new Class[]{Runnable.class}).invoke(viewer, new Object[]{this});
			m_ExitHook = viewExit;
		}
		catch (NoSuchMethodException e) {
			System.out.println(e.getClass());
		}
		catch (SecurityException e) {}
		catch (InvocationTargetException e) {}
		catch (IllegalAccessException e) {}
		catch (NullPointerException e) {
			System.out.println("");
		}
  }
	
	/**
	 * Callback given to the viewer: it runs the stored hook first and then asks the viewer to
	 * clean up.
	 */
	public void run(){
		m_ExitHook.run();
		if (viewer != null){
			try {
				JCibViewClass.getMethod("clean", new Class[0]).invoke(viewer,new Object[0]);
			}
			catch (NoSuchMethodException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (SecurityException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (InvocationTargetException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (IllegalAccessException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
			catch (NullPointerException e) {
				Trace.trace(e.toString()+": "+e.getMessage());
			}
		}
		else {
			Trace.trace("Execute: no viewer available.");
		}	
	}
}
