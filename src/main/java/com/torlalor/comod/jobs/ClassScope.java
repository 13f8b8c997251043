package com.torlalor.comod.jobs;

import java.lang.reflect.Field;
import java.util.Vector;

/**
 * Liest die Namen der nativen Bibliotheken, die ein ClassLoader geladen hat.
 */
final class ClassScope
{
	private ClassScope() {}

	/**
	 * Reads the class loader's private list of native libraries by reflection. Where the JVM
	 * refuses that look-up (no such field, or java.lang not opened to this code) a
	 * RuntimeException is thrown.
	 */
	static String[] getLoadedLibraries(final ClassLoader loader)
	{
		try {
			Field field = ClassLoader.class.getDeclaredField("nativeLibraries");
			field.setAccessible(true);
			Vector<?> libs = (Vector<?>) field.get(loader);
			String[] asNames = new String[libs.size()];
			for (int i = 0; i < asNames.length; i++)
			{
				Field name = libs.get(i).getClass().getDeclaredField("name");
				name.setAccessible(true);
				asNames[i] = (String) name.get(libs.get(i));
			}
			return asNames;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
