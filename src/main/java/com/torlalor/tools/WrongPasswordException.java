package com.torlalor.tools;

/**
 * Exception für fehlerhafte Passworteingaben
 */
public class WrongPasswordException extends Exception
{
	/**
	 * The message is handed unchanged to Exception, so getMessage() returns it.
	 */
	public WrongPasswordException(String message)
	{
		super(message);
	}
}
