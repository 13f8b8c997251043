/*
 * Unchecked job callback exception, usable only inside this package.
 */
package com.torlalor.comod.jobs;

class JJobCallbackException extends RuntimeException
{

    public JJobCallbackException()
    {
    }

    public JJobCallbackException(String s)
    {
        super(s);
    }

    /**
     * Example: ("Err", 5, "a.txt", "x") gives "Err[5]<a.txt>:x".
     */
    public JJobCallbackException(String s, long lLine, String sFileName, String sDetails)
    {
        super(s + "[" + lLine + "]" + "<" + sFileName + ">" + ":" + sDetails);
    }
}
