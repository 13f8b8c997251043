/*
 * Converts loosely typed values among Integer, Long, Boolean, String and byte[], with byte arrays
 * in big-endian order. Each get method picks a branch by runtime type, and the byte[] branches go
 * through the convert helpers at the end, so numbers survive a round trip as fixed-width arrays.
 * Any type with no branch is cast directly, so null comes back as null and other types throw
 * ClassCastException.
 */
package com.torlalor.tools;

public abstract class Helper
{

	public Helper()
	{
	}

	public static Integer getInteger(Object o)
	{
		Integer result = null;
		// A Long keeps only its low 32 bits, so 4294967297L becomes 1; a String must parse as a
		// decimal int or the constructor throws NumberFormatException.
		if (o instanceof Integer) result = (Integer) o;
		else if (o instanceof Long) result = new Integer(((Long) o).intValue());
		else if (o instanceof String) result = new Integer((String) o);
		else if (o instanceof Boolean) {
			if (((Boolean) o).booleanValue()) result = new Integer(1);
			else result = new Integer(0);
		}
		else if (o instanceof byte[])
		{
			try {
				// Only an 8-byte array gives a value here, taken from its last four bytes; any
				// other length gives 0.
				result = new Integer(convertByteArrayToInt((byte[]) o));
			}
			catch (Exception e) {
				result = new Integer(0);
			}
		}else result = (Integer) o;

		return result;
	}
 public static Boolean getBoolean(Object o)
 {
	 Boolean result = null;
	  if (o instanceof Integer) {
		 if (((Integer)o).intValue() != 0)
			 result  = Boolean.TRUE;
		 else result = Boolean.FALSE;
	 }else if (o instanceof Long) {
		 if(((Long)o).longValue() != 0)
			 result = Boolean.TRUE;
		 else result = Boolean.FALSE;
	 }else if (o instanceof String) {
		 String  tmp = (String)o;
		 // Only the exact text "1" is true, so "true" or "2" give false.
		 result =  new Boolean(tmp.equals("1"));
	 }else if (o instanceof Boolean) {
		 result = (Boolean)o;
			} else if (o instanceof byte[])
			{
				try
				{
					// The test sees only bytes 4 to 7, so an 8-byte array set only in its first
					// four bytes, such as one made from Long 4294967296L, gives false.
					if (convertByteArrayToInt((byte[]) o) != 0) result = Boolean.TRUE;
					else result = Boolean.FALSE;
				}
				catch (Exception e) {
					result = Boolean.FALSE;
				}
			} else result = (Boolean) o;
	return result;
  }

  public static String getString(Object o){
	  String result = null;
	  if(o instanceof String){
		  result = (String)o;
	  }else if(o instanceof byte[]){
		  // Decodes with the platform default charset; a null argument reaches toString below and
		  // throws NullPointerException.
		  result = new String((byte[])o);
	  }else result = o.toString();
	  return result;
  }


  public static byte[] getByteArray(Object o){
	  byte[] result = null;
	  if (o instanceof Integer) {
		  result = new byte[4];
		  Helper.convertIntToByteArray(((Integer)o).intValue(),result);
	  }else if(o instanceof Long) {
		  result = new byte[8];
		  Helper.convertLongToByteArray(((Long)o).longValue(),result);
	  }else if(o instanceof String) {
		  // Encodes with the platform default charset, the same one getString decodes with.
		  result = ((String)o).getBytes();
	  }else if(o instanceof Boolean){
		  result =new byte[4];
		  if(((Boolean)o).booleanValue()) Helper.convertIntToByteArray(1,result);
		  else Helper.convertIntToByteArray(0,result);
	  }else if(o instanceof byte[]){
		  // Returns the caller's array itself, not a copy.
		  result = (byte[])o;
	  }else result = (byte[])o;
		return result;
  }




  public static Long getLong(Object o){
  	Long result = null;
  	if(o instanceof Integer)
		result = new Long(((Integer)o).longValue());
	else if(o instanceof Long)
		result = (Long)o;
	else if(o instanceof String)
		result = new Long((String)o);
	else if(o instanceof Boolean){
		if (((Boolean) o).booleanValue()) result = new Long(1);
		else result = new Long(0);
	}else if(o instanceof byte[]){
		try{
			// Reads all eight bytes big-endian, so {0,0,0,0,0,0,1,2} gives 258.
			result = new Long(convertByteArrayToLong((byte[]) o));
		}catch(Exception e){
			result = new Long(0);
		}
	}else result = (Long)o;

	return result;
  }



  public static int convertByteArrayToInt(byte[] b) {
		int result = 0;

		if (b != null && b.length == 8) {
			// Masking each byte with 0xFF stops sign extension: byte -1 would otherwise fill all
			// 32 bits. Example {0,0,0,0,0,0,1,2} gives (1 << 8) | 2 = 258.
			return ((b[4] & 0x000000FF) << 24)
				| ((b[5] & 0x000000FF) << 16)
				| ((b[6] & 0x000000FF) << 8)
				| ((b[7] & 0x000000FF) << 0);
		}
  return result;
	}
public static long convertByteArrayToLong(byte[] b){
	  // The literal 00 is octal zero, the result for null or any length but 8.
	  long result = 00;
	  if (b != null && b.length == 8) {
		  return ((b[0] & 0x00000000000000FFL) << 56)
			  | ((b[1] & 0x00000000000000FFL) << 48)
			  | ((b[2] & 0x00000000000000FFL) << 40)
			  | ((b[3] & 0x00000000000000FFL) << 32)
			  | ((b[4] & 0x00000000000000FFL) << 24)
			  | ((b[5] & 0x00000000000000FFL) << 16)
			  | ((b[6] & 0x00000000000000FFL) << 8)
			  | ((b[7] & 0x00000000000000FFL) << 0);
	  }
	  return result;
  }

  public static void convertIntToByteArray(int v, byte[] bytes) {
		// Fills only bytes 0 to 3, big-endian, so the array needs at least four slots; 258 gives
		// {0,0,1,2}. The byte cast keeps the low eight bits, so for negative v the sign bits
		// shifted in drop out, and -1 gives four 0xFF bytes.
		bytes[0] = (byte) ((v & 0xFF000000) >> 24);
		bytes[1] = (byte) ((v & 0x00FF0000) >> 16);
		bytes[2] = (byte) ((v & 0x0000FF00) >> 8);
		bytes[3] = (byte) (v & 0x000000FF);
	}


  public static void convertLongToByteArray(long v, byte[] bytes){
	 // Needs at least eight slots; byte 0 holds the highest eight bits, the order
	 // convertByteArrayToLong reads back.
	 bytes[0]  = (byte)((v & 0xFF00000000000000L) >> 56);
	 bytes[1]  = (byte)((v & 0x00FF000000000000L) >> 48);
	 bytes[2]  = (byte)((v & 0x0000FF0000000000L) >> 40);
	 bytes[3] = (byte)((v & 0x000000FF00000000L) >> 32);
	 bytes[4] = (byte)((v & 0x00000000FF000000L) >> 24);
	 bytes[5] = (byte)((v & 0x0000000000FF0000L) >> 16);
	 bytes[6] = (byte)((v & 0x000000000000FF00L) >> 8);
	 bytes[7] = (byte)((v & 0x00000000000000FFL) >> 0);
  }


}
