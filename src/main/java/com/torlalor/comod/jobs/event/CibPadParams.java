package com.torlalor.comod.jobs.event;

import java.util.EventObject;

/**
 * Base for all pad parameter events. Every subclass needs a non-null source.
 */
public abstract class CibPadParams extends EventObject
{
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadParams(Object source)
    {
        super(source);
    }

}
