/*
 * Sets up log4j once, when the class is first initialized, from the log4j-DP.xml resource found
 * through the thread's context class loader. After that it returns named log4j loggers, so calling
 * any getter triggers that setup first.
 */
package sk.ralbeno.fiit.acm.util.logging;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Document;

/**
 * Zakladne loggovanie
 *
 */
public class AcmLogger {
	static {
		// A missing resource or a parse error ends up in this catch, which prints the trace to
		// stderr. The class still loads, and log4j is left unconfigured.
		try {
			Document doc = DocumentBuilderFactory
					          .newInstance()
					          .newDocumentBuilder()
        			          .parse(Thread
        			                    .currentThread()
        			                    .getContextClassLoader().getResourceAsStream("log4j-DP.xml"));
        	DOMConfigurator.configure(doc.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Logovanie
	 * 
	 * @param logName nazov logu z konfiguračného súboru
	 * @return logger
	 */
	public static Logger getLogger(String logName) {
		return Logger.getLogger(logName);
	}
	
	/**
	 * Defaultný log
	 * @return defaultny logger
	 */
	public static Logger getDefaultLogger() {
		// "DP" and "DPError" find configured loggers only if the XML file defines loggers with
		// those exact names.
		return Logger.getLogger("DP");
	}

	public static Logger getErrorLogger() {
		return Logger.getLogger("DPError");
	}

}
