package org.calririx.dam2.aadd.anp;

import static org.calririx.dam2.aadd.anp.GestorMapaMundiTest.ejecutar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * La ruta y el separador del fichero de continentes salen de config/applicaction.properties.
 * Se ejecuta en su propia JVM, porque Configuracion lee el fichero una sola vez.
 */
class ConfiguracionTest {

	private static final Path PROPIO = Path.of("datos/mis_continentes.txt");

	@BeforeAll
	static void configuracionPropia() throws IOException {
		Files.createDirectories(Path.of("config"));
		Files.write(Path.of("config/applicaction.properties"),
				List.of("ruta.continentes=" + PROPIO, "csv.separador=|"));
		Files.deleteIfExists(PROPIO);
		Files.deleteIfExists(Path.of("informacion_continentes.csv"));
	}

	@Test
	void rutaYSeparadorDeLaConfiguracion() throws IOException {
		ejecutar("3", "EUR", "Europa");
		assertEquals(List.of("ID|CODIGO|NOMBRE", "1|EUR|Europa"), Files.readAllLines(PROPIO));
		assertEquals(List.of("Continente [codigoContinente=EUR, nombre=Europa]"), ejecutar("2", "EUR"));
		assertTrue(Files.notExists(Path.of("informacion_continentes.csv")));
	}
}
