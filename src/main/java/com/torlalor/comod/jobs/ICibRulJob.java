/*
 * Names the callback keys of a rule job. For each event there is a group of properties: leaving a
 * control, right click, mouse over, entering a control, table control names, copy and insert, and
 * dynamic table row count. The groups carry the control, its index and, for some events, an x and
 * y position. The last four constants name run and connect calls, and only their values differ
 * from the upper-case naming pattern. This is the one job interface here without licence keys.
 */
package com.torlalor.comod.jobs;

public interface ICibRulJob extends IComodJob
{
	/**
	 * The leave event carries both the control being left and the next control, each with its own
	 * index key.
	 */
	public static final String	PROPERTY_CALLBACKONLEAVECONTROL						= "CALLBACKONLEAVECONTROL";
	public static final String	PROPERTY_CALLBACKONLEAVEINDEX						= "CALLBACKONLEAVEINDEX";
	public static final String	PROPERTY_CALLBACKONLEAVENEXTCONTROL					= "CALLBACKONLEAVENEXTCONTROL";
	public static final String	PROPERTY_CALLBACKONLEAVENEXTINDEX					= "CALLBACKONLEAVENEXTINDEX";
	/**
	 * Right click and mouse over are the only events that also carry x and y position keys.
	 */
	public static final String	PROPERTY_CALLBACKONRIGHTCLICKCONTROL				= "CALLBACKONRIGHTCLICKCONTROL";
	public static final String	PROPERTY_CALLBACKONRIGHTCLICKINDEX					= "CALLBACKONRIGHTCLICKINDEX";
	public static final String	PROPERTY_CALLBACKONRIGHTCLICKXPOS					= "CALLBACKONRIGHTCLICKXPOS";
	public static final String	PROPERTY_CALLBACKONRIGHTCLICKYPOS					= "CALLBACKONRIGHTCLICKYPOS";
	public static final String	PROPERTY_CALLBACKONMOUSEOVERCONTROL					= "CALLBACKONMOUSEOVERCONTROL";
	public static final String	PROPERTY_CALLBACKONMOUSEOVERINDEX					= "CALLBACKONMOUSEOVERINDEX";
	public static final String	PROPERTY_CALLBACKONMOUSEOVERXPOS					= "CALLBACKONMOUSEOVERXPOS";
	public static final String	PROPERTY_CALLBACKONMOUSEOVERYPOS					= "CALLBACKONMOUSEOVERYPOS";
	public static final String	PROPERTY_CALLBACKONENTERCONTROL						= "CALLBACKONENTERCONTROL";
	public static final String	PROPERTY_CALLBACKONENTERINDEX						= "CALLBACKONENTERINDEX";
	public static final String	PROPERTY_CALLBACKONTABLECONTROLNAMES				= "CALLBACKONTABLECONTROLNAMES";
	public static final String	PROPERTY_CALLBACKONTABLECOPY						= "CALLBACKONTABLECOPY";
	public static final String	PROPERTY_CALLBACKONTABLEINSERT						= "CALLBACKONTABLEINSERT";

	/**
	 * The three dynamic table keys form their own group: the control index, the control names and
	 * the row count itself.
	 */
	public static final String	PROPERTY_CALLBACKONDYNAMICTABLEROWCOUNTCONTROLINDEX	= "CALLBACKONDYNAMICTABLEROWCOUNTCONTROLINDEX";
	public static final String	PROPERTY_CALLBACKONDYNAMICTABLEROWCOUNTCONTROLNAMES	= "CALLBACKONDYNAMICTABLEROWCOUNTCONTROLNAMES";
	public static final String	PROPERTY_CALLBACKONDYNAMICTABLEROWCOUNT				= "CALLBACKONDYNAMICTABLEROWCOUNT";

	/**
	 * FUNCTION_RUN and PROPERTY_RUN share the value RunExecute, as FUNCTION_CONNECT and
	 * PROPERTY_CONNECT share ConnectExecute, so either constant of a pair sends the same string
	 * and a received key cannot tell them apart.
	 */
	public static final String	FUNCTION_RUN										= "RunExecute";
	public static final String	PROPERTY_RUN										= "RunExecute";
	public static final String	FUNCTION_CONNECT									= "ConnectExecute";
	public static final String	PROPERTY_CONNECT									= "ConnectExecute";
}
