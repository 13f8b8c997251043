/*
 * Unchecked exception declared by the native methods of OfficeStub.
 */
package com.torlalor.comod.jobs;

public class JNativeException extends RuntimeException
{

	public JNativeException() {}
	
	public JNativeException(String msg)
	{
		super(msg);
	}
}
