/*
 * Loads the config, reads accounts, logs in with the olleh ID and PW when both exist, then starts
 * the HTTP server on port 9341.
 */
package com.calvoria.android;

import com.calvoria.android.api.olleh.ollehTv;

public class Main {
	static public int port = 9341;
	
	// Created at class load so that Config.getInstance() is available
	private static Config config = new Config();
	private static ollehTv mOllehTv = new ollehTv();
	
	public static void main(String[] args) {
		Accounts accounts = new Accounts();
		if (!accounts.getAccounts()){
			System.err.println("Error!! There is no file to get accout.");
			// Exits with status 0 when accounts.json cannot be read or parsed.
			System.exit(0);
		}
		System.out.println("Olleh ID : " + accounts.olleh.ID);
		// Login is skipped if either field was missing from the file.
		if (accounts.olleh.ID!=null&&
				accounts.olleh.PW!=null)
			mOllehTv.Login(accounts.olleh.ID ,accounts.olleh.PW);
		
		final SimpleHttpServer httpServer = new SimpleHttpServer();
		httpServer.Start(port);
	}
}
