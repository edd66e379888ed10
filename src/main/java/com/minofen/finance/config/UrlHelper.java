/*
 * Public entry point that forwards to the package-private BusinessUrls.resolveUrl.
 */
package com.minofen.finance.config;

import android.content.Intent;

public class UrlHelper {
	
	public static String getUrl(Intent intent){
		return BusinessUrls.resolveUrl(intent);
	}
	
}
