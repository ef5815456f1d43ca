/*
 * Reversible text scrambling used to keep values in preferences. encodeKey Base64-encodes the
 * text, reverses it, and wraps it with three characters taken from the input in front and one
 * behind. decodeKey strips exactly those four characters and then undoes the reverse and the
 * Base64 step.
 */
package com.quabetra.commons.utilities;

import android.util.Base64;

import java.util.Random;

public class TextCodec {
	
    static Random random = new Random();

    public static String key2 = "enikdavumishtumanuasdfe";
    
     public static String reverse2(String source) {
	      int i, len = source.length();
	      StringBuffer dest = new StringBuffer(len);

	      for (i = (len - 1); i >= 0; i--)
	         dest.append(source.charAt(i));
	      return dest.toString();
	  }

	  public static String decodeKey(String paramString1, String paramString2) {
	      String rtn = "";
	      // Expects encodeKey's layout: it drops three leading characters and one trailing
	      // character before reversing. Input shorter than four characters throws.
	      rtn = reverse2(paramString2.substring(3, paramString2.length() - 1));
	      rtn = new String(Base64.decode(rtn.getBytes(), 1));
	      return rtn;
	  }

	  public static String encodeKey(String paramString1, String paramString2) {
	      String tok = "";
	      String base64 = "";
	      String reverse = "";

	      // Flag 1 is Base64.NO_PADDING. The input needs at least four characters or charAt
	      // throws; for "12345" the front is 1, 3, 4 and the back is 2.
	      base64 = Base64.encodeToString(paramString2.getBytes(), 1);
	      reverse = reverse2(base64);
	      tok = "" + paramString2.toLowerCase().charAt(0) + paramString2.toLowerCase().charAt(2) + paramString2.toUpperCase().charAt(3);
	      tok = tok + reverse + paramString2.toUpperCase().charAt(1);
	      return tok;
	  }


}
