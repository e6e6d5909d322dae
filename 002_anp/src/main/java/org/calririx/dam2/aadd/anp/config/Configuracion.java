/*
 * Reads settings once from a properties file under the working directory and serves them by key.
 */
package org.calririx.dam2.aadd.anp.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Configuracion {
	
	private static final Properties prop = new Properties();

	static {
		try (FileInputStream fis = new FileInputStream("config/applicaction.properties")) {
			prop.load(fis);
		} catch (IOException ioe) {
			// A failed load leaves prop empty, so every get returns its default.
			System.err.println("Error al cargar el fichero de configuración: " + ioe.getMessage());
		}
	}

	public static String get(String clave, String valorPorDefecto) {
	 return prop.getProperty(clave, valorPorDefecto);
	}
}
