/*
 * Tests the login-then-relay flow end to end against an olleh server process started once before
 * all tests on port 9342; each test first writes its JSON inputs with Write and then checks Main,
 * ollehTv, SimpleHttpServer, Config or Accounts.
 */
package com.calvoria.android;

import static org.junit.Assert.*;

import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calvoria.android.api.olleh.ollehTv;

/**
 * Runs against the stand-in stubs/OllehServer.java on port 9342, with files in target/.
 */
public class MainTest {
	static Process olleh;
	static final String CONFIG = "{\"ollehUrl\":\"http://localhost:9342\"}";

	@BeforeClass
	public static void StartOlleh() throws Exception {
		olleh = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "stubs/OllehServer.java", "9342", "me", "pw").start();
		// Blocks until the server process prints its first byte, which it does only after
		// starting, so no test connects too early.
		olleh.getInputStream().read();
	}

	@AfterClass
	public static void StopOlleh(){
		olleh.destroy();
	}

	static void Write(String name, String text) throws Exception {
		FileWriter writer = new FileWriter("target/"+name);
		writer.write(text);
		writer.close();
	}

	static HttpURLConnection Get(int port) throws Exception {
		return (HttpURLConnection)new URL("http://localhost:"+port+"/channels?no=7").openConnection();
	}

	@Test
	public void Start() throws Exception {
		Write("config.json", CONFIG);
		Write("accounts.json", "{\"olleh\":{\"ID\":\"me\",\"PW\":\"pw\"}}");
		Main.main(new String[0]);
		assertNotNull(new Config().getString("ollehCookie"));
		HttpURLConnection conn = Get(Main.port);
		assertEquals(200, conn.getResponseCode());
		// The expected body is the logged-in ID followed by the relayed path and query, which the
		// olleh process returns only when the forwarded cookie matches its current session.
		assertEquals("me /channels?no=7", new String(conn.getInputStream().readAllBytes()));
	}

	@Test
	public void Refused() throws Exception {
		Write("config.json", CONFIG);
		new Config();
		new ollehTv().Login("me", "bad");
		assertNull(new Config().getString("ollehCookie"));
		new SimpleHttpServer().Start(9343);
		// With no cookie stored, the olleh process answers 401 and the relay passes that code
		// through unchanged.
		assertEquals(401, Get(9343).getResponseCode());
	}

	@Test
	public void ReadAccounts() throws Exception {
		Accounts accounts = new Accounts();
		Write("accounts.json", "{\"olleh\":{\"ID\":\"me\"}}");
		assertTrue(accounts.getAccounts());
		assertNull(accounts.olleh.PW);
		Write("accounts.json", "{");
		assertFalse(accounts.getAccounts());
	}

	@Test
	public void KeepConfig() throws Exception {
		Write("config.json", "{");
		Config config = new Config();
		config.setKeyValue("k", "v");
		config.commit();
		assertEquals("v", new Config().getString("k"));
		assertNull(config.getString("none"));
	}
}
