/*
 * Loads the jcomod native library once per JVM, keeps its settings in static fields and, in IPC
 * mode, creates a native message queue and starts an external ipcserver process for each native
 * library path. The executeGet and executeSet methods pack a request as a byte[][] (function name,
 * 8-byte object handle, interface name, then arguments) and pass it to executeChecked.
 * executeChecked sends it to the in-process native execute or to the queue-based one. When the
 * server process is found dead, it resets the queue, restarts the server, drops every known object
 * handle and throws ServerCrashException. The execute paths rely on the state that initialize
 * sets.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.JComodProcess;
import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

final class OfficeStub
{

	/**
	 * Set to true once the library is loaded and the settings copied; nothing resets it.
	 */
	static boolean m_bInitialized = false;
	
	/**
	 * Single instance through which the instance execute methods are reached via getOfficeStub.
	 */
	static final OfficeStub m_OfficeStub = new OfficeStub();
	
	static final synchronized OfficeStub getOfficeStub()
	{
		return m_OfficeStub;
	}
	
	// Settings for IPC mechanism
	protected static Map<Long, JComodProcess> ipcServers = new HashMap<Long, JComodProcess>();
	/**
	 * Native library path to queue handle, so a second initialize for the same path returns the
	 * existing queue.
	 */
	protected static Map<String, Long> versionPackagePaths = new HashMap<String, Long>();
	/**
	 * Used as a set of object handles accepted by executeChecked; cleared on a server restart, so
	 * all older handles are then refused.
	 */
	protected static Map<Long, Boolean> validHandles = new HashMap<Long, Boolean>();
	/**
	 * Directory on java.library.path holding SEARCH_ELEMENT, with a trailing "/", or "" if none;
	 * passed to createIpcMessageQueue.
	 */
	protected static String libPath = "";

	/**
	 * These four are copied from the first initialize only; later calls do not change them.
	 */
	protected static int numberOfServerThreads = 0;
	protected static int messageMaxSize = 0;
	protected static int numberOfMessages = 0;
	protected static boolean useIpc = false;
	/**
	 * Directory prefix of the native library, ending in a separator; key of versionPackagePaths
	 * and location of the ipcserver binary.
	 */
	protected static String nativeLibPath = "";
	
	// Well-known file to detect Own Lib path
	static final String SEARCH_ELEMENT = "log4cpp.properties";
	
	protected OfficeStub() {}
	
	/**
	 * The preset path remains only when the library name is a full path; otherwise
	 * detectNativeLibPath overwrites it.
	 */
	static final synchronized long initialize(String sLibraryName, boolean bIsLibraryNameFullPath,
			String defaultJComodLibPath, boolean useIpc, int numberOfServerThreads, int messageMaxSize, int numberOfMessages, boolean initialStartServer)
	{
		nativeLibPath = defaultJComodLibPath;
		return initialize(sLibraryName, bIsLibraryNameFullPath, useIpc, numberOfServerThreads, messageMaxSize, numberOfMessages, initialStartServer);
	}
	
	/**
	 * Returns the queue handle, or 0 when IPC is off or no server was started. The queue sizes
	 * passed to createIpcMessageQueue come from this call's arguments, while useIpc and the values
	 * given to startIpcServer come from the first call.
	 */
	static final synchronized long initialize(String sLibraryName, boolean bIsLibraryNameFullPath, 
			boolean useIpc, int numberOfServerThreads, int messageMaxSize, int numberOfMessages, boolean initialStartServer)
	{
		long mqHandle = 0;
		boolean bLoaded = false;
		try
		{
			if (!isInitialized())
			{
				// Loading is skipped when a jcomod library file is already listed as loaded.
				bLoaded = isNativeLibLoaded();
				if (!bLoaded)
					if (bIsLibraryNameFullPath == false)
						System.loadLibrary(sLibraryName);
					else
						System.load(sLibraryName);
				
				// detect native lib path from the loaded library
				if (!bIsLibraryNameFullPath)
					nativeLibPath = detectNativeLibPath(sLibraryName);
				
				libPath = System.getProperty("java.library.path");
				libPath = findOwnLibPath(libPath);
				
				OfficeStub.numberOfServerThreads = numberOfServerThreads;
				OfficeStub.messageMaxSize = messageMaxSize;
				OfficeStub.numberOfMessages = numberOfMessages;
				OfficeStub.useIpc = useIpc;
				m_bInitialized = true;
			}
			
			if (OfficeStub.useIpc & isInitialized())
			{
				// Reuses the queue already made for this native path.
				if (versionPackagePaths.containsKey(nativeLibPath))
					return versionPackagePaths.get(nativeLibPath);
				// nur ein Job auf mal darf einen IPC-Server ausführen / initialisieren!!!
				mqHandle = createIpcMessageQueue(libPath, numberOfServerThreads, messageMaxSize, numberOfMessages, nativeLibPath);
				// A handle that already has a server process is refused with 0 rather than
				// replacing that process.
				if (ipcServers.containsKey(mqHandle))
				{
					System.out.println("createIpcMessageQueue lieferte bereits existierendes Version Package Handle (\""+mqHandle+"\").");
					return 0;
				}
				if (mqHandle == 0) {
					System.out.println("jcomod library \"" + sLibraryName + "\"konnte keine neue Message Queue anlegen.");
					return 0;
				}
				// Without a server start the call yields 0 and nothing is recorded, so a later
				// call creates another queue.
				if (initialStartServer)
				{
					boolean ok = startIpcServer(mqHandle);
					// The path is recorded only after a successful start, so a failed start is not
					// cached.
					if (ok)	addVersionPackagePath(nativeLibPath, mqHandle);
					else	return 0;
				}
				else
					return 0;
			}
		} catch (JNativeException e) {
			Trace.trace("Fataler Fehler beim Initialisieren der jcomod-Library" + Trace.LINE_SEPARATOR);
			// fillInStackTrace resets the trace to this frame before the rethrow.
			throw (JNativeException) e.fillInStackTrace();
		} catch (UnsatisfiedLinkError e)
		{
			Trace.trace("jcomod library \"" + sLibraryName
							+ "\"nicht gefunden" + Trace.LINE_SEPARATOR);
			System.out.println("jcomod library \"" + sLibraryName+ "\"nicht gefunden");
			e.printStackTrace();
			throw (UnsatisfiedLinkError) e.fillInStackTrace();
		}
		
		return mqHandle;
	}
	
	/**
	 * Runs "<nativeLibPath>ipcserver", or "ipcserver64" on a 64-bit JVM, with the queue name,
	 * thread count and maximum message size. Returns false when the queue has no name or the
	 * launch throws IOException.
	 */
	protected static boolean startIpcServer(long mqHandle) {
		try
		{
			String mqName = getMqName(mqHandle);
			if (mqName.isEmpty())
				return false;
			Vector<String> args = new Vector<String>();
			String argv[] = new String[] { nativeLibPath + "ipcserver" + (is64Bit()?"64":""), mqName, String.valueOf(numberOfServerThreads), String.valueOf(messageMaxSize), nativeLibPath};
			args.add(argv[0]);
			args.add(argv[1]);
			args.add(argv[2]);
			args.add(argv[3]);
			String processDir = nativeLibPath;
			JComodProcess jp = new JComodProcess();
			// Registered before launch, replacing any older process for this handle;
			// executeChecked detects that replacement by identity.
			addIpcServerProcess(mqHandle, jp);
			jp.execute(args, processDir, new File(System.getProperty("user.dir")));
			return true;
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	private static final boolean isInitialized()
	{
		return m_bInitialized;
	}
	
	static final native String getMqName(long mqHandle);
	static final native long createIpcMessageQueue(String jniJarPath, int numberOfServerThreads, int messageMaxSize, int numberOfMessages, String nativeLibPath) throws JNativeException;
	static final native boolean resetMq(long mqHandle, int messageMaxSize, int numberOfMessages) throws JNativeException;
	static final native boolean setNativeLibPath(String nativeLibPath_) throws JNativeException;
	static final native boolean execute(long mqHandle, byte[][] message, Component component) throws JNativeException;
	static final native boolean execute(byte[][] message, Component component) throws JNativeException;
	
	/**
	 * Always returns true and changes no state.
	 */
	static final boolean terminate()
	{
		if (!isInitialized())
			return true;		
		return true;
	}
	
	@Override
	public void finalize()
	{
		Trace.trace("detaching jcomod" + Trace.LINE_SEPARATOR);
		terminate();
	}
	
	/**
	 * Exceptions from JComodJob.callback are logged and the result stays true.
	 */
	static final boolean callback(byte[][] arrayParams)
	{
		boolean bReturn = true;
		Trace.trace(Trace.LINE_SEPARATOR + "CB: ");
		try {
			bReturn = JComodJob.callback(arrayParams);
		} catch (Exception e)
		{
			Trace.trace(Trace.LINE_SEPARATOR + "Fehler beim Ausf\u044chren des Callbacks, breche Callback ab" + Trace.LINE_SEPARATOR);
			e.printStackTrace();
		}
		Trace.trace("CB Ende" + Trace.LINE_SEPARATOR);
		
		return bReturn;
	}
	
	/**
	 * message[1] holds the object handle as 8 bytes. Any request except getNewHandle that carries
	 * a nonzero handle not in validHandles is refused; e.g. after a restart clears the set, handle
	 * 42 gives ServerCrashException(false). With IPC off, the request goes to the native execute
	 * without a queue.
	 */
	static boolean executeChecked(long handle, byte[][] message, Component component) throws JNativeException, ServerCrashException {
		long objectHandle = JComodJob.convertByteArrayToLong(message[1]);
		
		synchronized (validHandles) {
			if (!Arrays.equals("getNewHandle".getBytes(), message[0]) && objectHandle != 0 && !validHandles.containsKey(new Long(objectHandle)))
				throw new ServerCrashException(false);
		}
		JComodProcess jp = ipcServers.get(handle);
		if(!useIpc) 
			return execute(message, component);
		else if (jp.isRunning())
			return execute(handle, message, component);
		else
		{
			// Hängt vom Timing ab, kann schon neu gestartet worden sein
			synchronized (jp)
			{
				Trace.trace("IPC server not available! Restarting ...");
				// Another thread may already have restarted the server under a new process, so this
				// caller's handle is stale.
				if (ipcServers.get(handle) != jp)
					throw new ServerCrashException(false);
				// The current request is not sent; the queue is reset, a new server started and
				// every handle dropped, and the caller gets ServerCrashException(true).
				resetMq(handle, messageMaxSize, numberOfMessages);
				startIpcServer(handle);
				
				synchronized (validHandles)
				{
					validHandles.clear();					
				}

				throw new ServerCrashException(true);
			}
		}
	}
	
	static void addValidHandle(long handle)
	{
		synchronized (validHandles)
		{
			validHandles.put(new Long(handle), true);			
		}
	}
	
	static void invalidateHandle(long handle)
	{
		synchronized (validHandles)
		{
			validHandles.remove(new Long(handle));			
		}
	}
	
	static void addIpcServerProcess(long handle, JComodProcess jcomprocess)
	{
		synchronized (ipcServers)
		{
			ipcServers.put(new Long(handle), jcomprocess);			
		}
	}
	
	static void addVersionPackagePath(String path, long handle)
	{
		synchronized (versionPackagePaths)
		{
			versionPackagePaths.put(path, handle);			
		}
	}
	
	/**
	 * sResponse needs length 1, or 2 for getNewHandle (any case), where sResponse[1] goes out as a
	 * fifth slot. Slot 3 starts null and is copied into sResponse[0] after the call.
	 */
	public boolean executeGetFunction(String sFunction, long hQueue,
			long hObject, String sIfaceName, Component parent, byte[][] sResponse) throws ServerCrashException
	{
		if((sResponse.length != 1) && (!sFunction.equalsIgnoreCase("getNewHandle") || sResponse.length != 2))
			return false;
		boolean bReturn = false;
		byte[][] sRequest = null;
		if(sFunction.equalsIgnoreCase("getNewHandle") && sResponse.length == 2)
		{
			sRequest = new byte[5][];
			sRequest[4] = sResponse[1];
		}
		else
		{
			sRequest = new byte[4][];
		}
		sRequest[0] = sFunction.getBytes();
		sRequest[1] = new byte[8];
		sRequest[2] = sIfaceName.getBytes();
		sRequest[3] = null;
		JComodJob.convertLongToByteArray(hObject, sRequest[1]);
		try
		{
	        bReturn = executeChecked(hQueue, sRequest, parent);
		} catch (JNativeException e)
		{
			Trace.trace("Fataler Fehler in OfficeStub.executeGetFunction()" + Trace.LINE_SEPARATOR);
			throw (JNativeException) e.fillInStackTrace();
		}
		
		sResponse[0] = sRequest[3];
		return bReturn;
	}
	
	/**
	 * sResponse[0] goes out in slot 4, and slot 4 is copied back into sResponse[0] after the call.
	 */
	public boolean executeGetProperty(String sFunction, long hQueue,
			long hObject, String sIfaceName, String sPropName, byte[][] sResponse) throws ServerCrashException
	{
		if(sResponse.length != 1)
			return false;
		boolean bReturn = false;
		byte[][] sRequest = null;
		sRequest = new byte[5][];
		sRequest[0] = sFunction.getBytes();
		sRequest[1] = new byte[8];
		sRequest[2] = sIfaceName.getBytes();
		sRequest[3] = sPropName.getBytes();
		sRequest[4] = sResponse[0];
		JComodJob.convertLongToByteArray(hObject, sRequest[1]);
		try
		{
	        bReturn = executeChecked(hQueue, sRequest, null);
		} catch (JNativeException e)
		{
			Trace.trace("Fataler Fehler in OfficeStub.executeGetProperty()" + Trace.LINE_SEPARATOR);
			throw (JNativeException) e.fillInStackTrace();
		}
		
		sResponse[0] = sRequest[4];
		return bReturn;
		
	}
	
	public boolean executeSetFunction(String sFunction, long hQueue,
			long hObject, String sIfaceName, byte sRequest[]) throws ServerCrashException
	{
		boolean bReturn = false;
		byte[][] sArrayRequest = null;
		// Three slots when there is no payload, four otherwise.
		sArrayRequest = new byte[sRequest == null ? 3 : 4][];
		sArrayRequest[0] = sFunction.getBytes();
		sArrayRequest[1] = new byte[8];
		sArrayRequest[2] = sIfaceName.getBytes();
		if(sRequest != null)
			sArrayRequest[3] = sRequest;
		JComodJob.convertLongToByteArray(hObject, sArrayRequest[1]);
		try
		{
	        bReturn = executeChecked(hQueue, sArrayRequest, null);
		} catch (JNativeException e)
		{
			Trace.trace("Fataler Fehler in OfficeStub.executeSetFunction()" + Trace.LINE_SEPARATOR);
			throw (JNativeException) e.fillInStackTrace();
		}
		return bReturn;
	}

	public boolean executeSetProperty(String sFunction, long hQueue,
			long hObject, String sIfaceName, String sPropName, byte sRequest[]) throws ServerCrashException
	{
		boolean bReturn = false;
		byte[][] sArrayRequest = null;
		// Always five slots; slot 4 may be null.
		sArrayRequest = new byte[5][];
		sArrayRequest[0] = sFunction.getBytes();
		sArrayRequest[1] = new byte[8];
		sArrayRequest[2] = sIfaceName.getBytes();
		sArrayRequest[3] = sPropName.getBytes();
		sArrayRequest[4] = sRequest;
		JComodJob.convertLongToByteArray(hObject, sArrayRequest[1]);
		try
		{
	        bReturn = executeChecked(hQueue, sArrayRequest, null);
		} catch (JNativeException e)
		{
			Trace.trace("Fataler Fehler in OfficeStub.executeSetProperty()" + Trace.LINE_SEPARATOR);
			throw (JNativeException) e.fillInStackTrace();
		}
		return bReturn;
	}
	
	/**
	 * Example: for "a:b" on Unix, checks "a/log4cpp.properties" and then "b/log4cpp.properties". A
	 * matching file gives its parent directory, a matching directory gives itself, each with "/"
	 * appended; "" if none match.
	 */
	protected static String findOwnLibPath(String pathVar) {
		String[] paths = pathVar.split(File.pathSeparator);
		for (int i = 0; i < paths.length; ++i)
		{
			File f = new File(paths[i], SEARCH_ELEMENT);
			if (!f.exists()) {
				continue; // v.a. leere Strings
			}
			if (!f.isDirectory())
				return new File(f.getParent()).getAbsolutePath() + "/";
			else
				return f.getAbsolutePath() + "/";
		}
		return "";
	}

	/**
	 * True when os.arch contains "64", e.g. "amd64".
	 */
	private static boolean is64Bit() {
		String osArch = System.getProperty("os.arch").toLowerCase();
		if (osArch != null) return osArch.contains("64");
		return false;
	}
	
	/**
	 * Reads ClassLoader's private loadedLibraryNames by reflection. The suffix is taken from the
	 * first entry and applied to all. Example: "/opt/x/libjcomod.so" with libName "jcomod" matches
	 * "jcomod.so", leaves "/opt/x/lib" and yields "/opt/x/". Returns "" when nothing matches or
	 * the field cannot be read.
	 */
	private static String detectNativeLibPath(String libName) {
		String npath = "";
		try {
			Field field = ClassLoader.class.getDeclaredField("loadedLibraryNames");
			field.setAccessible(true);
			Vector<String> libs = (Vector<String>)field.get(null);
			String suffix = null;
			for (String p : libs) {
				String libCandidate = p.toLowerCase(); 
				if (suffix == null) {
					if (p.endsWith(".dll"))
						suffix = ".dll";
					else if (p.endsWith(".so"))
						suffix = ".so";
					else if (p.endsWith(".a"))
						suffix = ".a";
					else
						suffix = "";
				}
				if (libCandidate.endsWith(libName+suffix)) {
					String substr = p.substring(0, libCandidate.indexOf(libName+suffix));
					npath = substr.substring(0, substr.lastIndexOf(File.separatorChar)+1);
					break;
				}
			}
			field = null;
		}
		catch (NoSuchFieldException e) { npath = ""; }
		catch (IllegalAccessException e) { npath = ""; }
		return npath;
	}
	
	/**
	 * Matches the system class loader's library paths against the known jcomod file names. If
	 * ClassScope throws, a system property decides instead: the first such failure sets it and
	 * returns false, and later ones return true.
	 */
	private static boolean isNativeLibLoaded()
	{
		boolean bReturn = false;
        try
        {
			String[] asLibs = ClassScope.getLoadedLibraries(ClassLoader.getSystemClassLoader());
			for(String sLib : asLibs)
			{
				// Check for the known jcomod library file names
				if(sLib.toLowerCase(Locale.ENGLISH).contains("jcomod.dll") 
				||  sLib.toLowerCase(Locale.ENGLISH).contains("jcomod-ipc.dll") 
				|| sLib.toLowerCase(Locale.ENGLISH).contains("jcomod64.dll")	
				|| sLib.toLowerCase(Locale.ENGLISH).contains("jcomod-ipc64.dll")	
				//Unix
				|| sLib.toLowerCase(Locale.ENGLISH).contains("libjcomod.so") 
				|| sLib.toLowerCase(Locale.ENGLISH).contains("libjcomod-ipc.so") 
				|| sLib.toLowerCase(Locale.ENGLISH).contains("libjcomod64.so")
				|| sLib.toLowerCase(Locale.ENGLISH).contains("libjcomod-ipc64.so"))
					return true;
			}
			bReturn = false;
		} catch(RuntimeException e)
		{
			Trace.trace("Exception in JComodJob.isNativeLibLoaded(): " + e.toString() + Trace.LINE_SEPARATOR);
			String sProp = System.getProperty("de.torlalor.jcomod.isLoaded");
			if(sProp != null && sProp.toLowerCase(Locale.ENGLISH).equals("true"))
			{
				bReturn = true;
			} else
			{
				System.setProperty("de.torlalor.jcomod.isLoaded", "true");
				bReturn = false;
			}
		}
		return bReturn;
	}
}
