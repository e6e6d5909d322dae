/*
 * Runs GestorMapaMundi.main with command-line style arguments and checks both the lines it prints
 * and the continents file it leaves behind. Every test starts with no continents file and no
 * configuration file, so the default path informacion_continentes.csv and the # separator apply.
 * The first argument picks the operation: 1 lists, 2 searches, 3 inserts, 4 deletes and 5 renames.
 * The country tests skip main: they write both data files and then query a new GestorMapaMundi
 * directly.
 */
package org.calririx.dam2.aadd.anp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.calririx.dam2.aadd.anp.model.Pais;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Pruebas del programa tal como lo ejecuta un usuario, en la carpeta de trabajo temporal bajo
 * target/ y sin fichero de configuración, así que valen los valores por defecto.
 */
class GestorMapaMundiTest {

	/**
	 * Relative path, resolved against the working directory. It is deleted before each test, so no
	 * test sees another test's continents.
	 */
	private static final Path CONTINENTES = Path.of("informacion_continentes.csv");
	/**
	 * With no configuration file, the separator defaults to #.
	 */
	private static final String CABECERA = "ID#CODIGO#NOMBRE";

	@BeforeAll
	static void sinConfiguracion() throws IOException {
		// Deleted once before all tests, so the default path and separator apply throughout this
		// class.
		Files.deleteIfExists(Path.of("config/applicaction.properties"));
	}

	@BeforeEach
	void sinContinentes() throws IOException {
		Files.deleteIfExists(CONTINENTES);
	}

	/**
	 * Ejecuta GestorMapaMundi.main y devuelve las líneas que escribe en la salida estándar.
	 */
	static List<String> ejecutar(String... args) {
		// The original stream is kept so the finally block can restore it even if main throws;
		// otherwise later output would go on being captured.
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true, StandardCharsets.UTF_8));
		try {
			GestorMapaMundi.main(args);
		} finally {
			System.setOut(original);
		}
		// Splits the captured text into lines. No output gives an empty list, which the
		// unreadable-file check below relies on.
		return salida.toString(StandardCharsets.UTF_8).lines().toList();
	}

	@Test
	void listaLosContinentes() {
		assertEquals(List.of("--- LISTA DE CONTINENTES ---"), ejecutar("1"));
		ejecutar("3", "EUR", "Europa");
		ejecutar("3", "AFR", "África");
		assertEquals(List.of("--- LISTA DE CONTINENTES ---", "Continente [codigoContinente=EUR, nombre=Europa]",
				"Continente [codigoContinente=AFR, nombre=África]"), ejecutar("1"));
	}

	@Test
	void buscaUnContinenteIgnorandoMayusculas() {
		ejecutar("3", "EUR", "Europa");
		assertEquals(List.of("Continente [codigoContinente=EUR, nombre=Europa]"), ejecutar("2", "eur"));
		assertEquals(List.of("No existe ningún continente con el código: ASI"), ejecutar("2", "ASI"));
	}

	@Test
	void insertaYRechazaUnCodigoRepetido() throws IOException {
		assertEquals(List.of("Continente insertado correctamente."), ejecutar("3", "EUR", "Europa"));
		// Lowercase eur is still rejected, so duplicate detection ignores case, and the stored row
		// keeps the original EUR.
		assertEquals(List.of("El continente ya existe. No se insertará."), ejecutar("3", "eur", "Otra"));
		assertEquals(List.of(CABECERA, "1#EUR#Europa"), Files.readAllLines(CONTINENTES));
		// Un fichero que no se puede leer (aquí, guardado en ISO-8859-1) se deja como está.
		byte[] latin1 = (CABECERA + "\n1#AME#América\n").getBytes(StandardCharsets.ISO_8859_1);
		Files.write(CONTINENTES, latin1);
		// With a file that cannot be read, the insert prints nothing and the file bytes stay
		// exactly as written.
		assertEquals(List.of(), ejecutar("3", "AFR", "África"));
		assertArrayEquals(latin1, Files.readAllBytes(CONTINENTES));
	}

	@Test
	void eliminaYRenumera() throws IOException {
		ejecutar("3", "EUR", "Europa");
		ejecutar("3", "AFR", "África");
		assertEquals(List.of("Continente eliminado correctamente."), ejecutar("4", "eur"));
		assertEquals(List.of("El continente no existe. No se puede eliminar."), ejecutar("4", "EUR"));
		// AFR was row 2 before EUR was deleted; it is now 1, so ids are renumbered after a
		// deletion.
		assertEquals(List.of(CABECERA, "1#AFR#África"), Files.readAllLines(CONTINENTES));
	}

	@Test
	void cambiaElNombreSinTocarElCodigo() throws IOException {
		ejecutar("3", "EUR", "Europa");
		assertEquals(List.of("Continente actualizado correctamente."), ejecutar("5", "eur", "Europa Occidental"));
		assertEquals(List.of("El continente no existe. No se puede actualizar."), ejecutar("5", "ASI", "Asia"));
		assertEquals(List.of(CABECERA, "1#EUR#Europa Occidental"), Files.readAllLines(CONTINENTES));
	}

	@Test
	void mensajesDeUso() {
		assertEquals(List.of("Debe introducir al menos el parámetro de operación (1, 2, 3, 4 o 5)."), ejecutar());
		assertEquals(List.of("Operación no válida. Elija un número entre 1 y 5."), ejecutar("9"));
		assertEquals(List.of("Falta el Código de Continente (Parámetro 2)."), ejecutar("4"));
		assertEquals(List.of("Faltan parámetros (Código y Nombre del Continente)."), ejecutar("3", "EUR"));
		// No usage error creates the continents file.
		assertTrue(Files.notExists(CONTINENTES));
	}

	private static GestorMapaMundi gestorConPaises() throws IOException {
		Files.write(CONTINENTES, List.of(CABECERA, "1#AME#América", "2#EUR#Europa"));
		// Quoted and unquoted fields are both accepted. XXX has no matching continent.
		Files.write(Path.of("informacion_paises.txt"), List.of("\"AME\", \"8\", \"Perú\", \"Lima\"",
				"EUR, 3, España, Madrid", "AME, 9, Chile, Santiago", "XXX, 5, Atlantis, Poseidonia"));
		return new GestorMapaMundi();
	}

	@Test
	void obtienePaisConSuContinente() throws IOException {
		GestorMapaMundi gestor = gestorConPaises();
		Pais peru = gestor.obtenerPais(8);
		assertEquals("Perú", peru.getNombre());
		assertEquals("Lima", peru.getCapital());
		assertEquals("América", peru.getContinente().getNombre());
		// An unknown id gives null, not an exception.
		assertNull(gestor.obtenerPais(99));
	}

	@Test
	void obtienePaisesDeUnContinenteIgnorandoMayusculas() throws IOException {
		GestorMapaMundi gestor = gestorConPaises();
		// The ids come back in file order, 8 then 9; Spain (EUR) is left out.
		assertEquals(List.of(8, 9), gestor.obtenerPaisesPorContinente("ame").stream().map(Pais::getId).toList());
		// Un país cuyo continente no está en el fichero de continentes no sale en ninguna lista.
		assertEquals(List.of(), gestor.obtenerPaisesPorContinente("XXX"));
		// A code that matches no continent gives an empty list rather than null.
		assertEquals(List.of(), gestor.obtenerPaisesPorContinente("OCE"));
	}
}
