package com.calvoria.android.api.olleh;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.calvoria.android.Config;

/**
 * Logs in to olleh TV at the setting "ollehUrl"; keeps the session cookie as "ollehCookie".
 */
public class ollehTv {
	private Config config = Config.getInstance();
	
	/**
	 * A refusal or an error prints one line and keeps nothing.
	 */
	public void Login(String ID, String PW){
		try {
			HttpURLConnection conn = (HttpURLConnection)new URL(config.getString("ollehUrl")+"/login").openConnection();
			conn.setDoOutput(true);
			conn.getOutputStream().write(("ID="+URLEncoder.encode(ID, "UTF-8")+"&PW="+URLEncoder.encode(PW, "UTF-8")).getBytes());
			final String cookie = conn.getHeaderField("Set-Cookie");
			if (conn.getResponseCode()!=200||cookie==null){
				System.err.println("Olleh login failed: "+conn.getResponseCode());
				return;
			}
			config.setKeyValue("ollehCookie", cookie);
			config.commit();
		}catch(Exception e) {
			System.err.println("Olleh login failed: "+e);
		}
	}
}
