/*
 * Rebuilds the test database from /sql/schema.sql. It connects with the same url, username and
 * password keys that Ibatis reads, runs the script through iBATIS ScriptRunner, and closes the
 * connection when done.
 */
package sk.ralbeno.fiit.acm;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import com.ibatis.common.jdbc.ScriptRunner;

import sk.ralbeno.fiit.acm.util.Config;

/** Test helper: loads the shipped schema into the PostgreSQL database named in acm.properties. */
public class Database {
	public static void fresh() throws Exception {
		String p = "sk.ralbeno.fiit.acm.4si.jdbc.";
		try (Connection c = DriverManager.getConnection(Config.getParameter(p + "url"), Config.getParameter(p + "username"), Config.getParameter(p + "password"))) {
			// Autocommit off and stop on the first error, so a failing statement ends the run with
			// an exception.
			ScriptRunner runner = new ScriptRunner(c, false, true);
			// A null log writer keeps the script's progress output off the console.
			runner.setLogWriter(null);
			// The script is read as UTF-8; if the resource is absent, getResourceAsStream returns
			// null and building the reader fails.
			runner.runScript(new InputStreamReader(Database.class.getResourceAsStream("/sql/schema.sql"), "UTF-8"));
		}
	}
}
