/*
 * Keeps continents in a delimited text file whose path and separator come from Configuracion.
 * Every operation rereads the whole file through obtenerTodosContinentes, and nothing is cached
 * between calls. Insert, delete and update change that list in memory and pass it to
 * reescribirFichero, which overwrites the file with a header and renumbered rows, unless the last
 * read failed. Codes are always compared ignoring case.
 */
package org.calririx.dam2.aadd.anp.dao.impl;

import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.calririx.dam2.aadd.anp.config.Configuracion;
import org.calririx.dam2.aadd.anp.dao.IContinenteDAO;
import org.calririx.dam2.aadd.anp.model.Continente;

public class ContinenteDaoCsv implements IContinenteDAO {

	private static final String FICHERO = Configuracion.get("ruta.continentes", "informacion_continentes.csv");
	/**
	 * Lines are split on this text literally, so a separator such as | needs no escaping.
	 */
	private static final String SEPARADOR = Configuracion.get("csv.separador", "#");
	// Set when the last read failed, so its incomplete list is never written back over the file.
	private boolean errorLectura;

	@Override
	public Continente obtenerContinente(String codigoContinente) {
		List<Continente> continentes = obtenerTodosContinentes();

		for (Continente c : continentes) {
			// The first row whose code matches is returned, so "eu" finds "EU".
			if (c.getCodigoContinente().equalsIgnoreCase(codigoContinente)) {
				return c;
			}
		}
		return null;
	}

	@Override
	public List<Continente> obtenerTodosContinentes() {
		List<Continente> lista = new ArrayList<>();
		Path path = Path.of(FICHERO);
		errorLectura = false;

		// A missing file reads as empty; a later insert creates it through reescribirFichero.
		if (!Files.exists(path))
			return lista;

		try {
			List<String> lineas = Files.readAllLines(path);
			boolean primeraLinea = true;

			for (String linea : lineas) {
				linea = linea.trim();

				if (linea.isEmpty() || linea.startsWith("#") || linea.startsWith("--")) {
					continue;
				}

				String[] datos = linea.split(Pattern.quote(SEPARADOR));
				// Only the first kept line counts as a header, and only if its first field is
				// "ID".
				if (primeraLinea && datos[0].equalsIgnoreCase("ID")) {
					primeraLinea = false;
					continue;
				}
				primeraLinea = false;
				// Rows with fewer than three fields are dropped; the stored ID in field 0 is
				// ignored.
				if (datos.length >= 3) {

					String codigo = datos[1].trim();
					String nombre = datos[2].trim();

					lista.add(new Continente(codigo, nombre));
				}
			}
		} catch (Exception e) {
			// A failed read yields the rows collected so far, or none if readAllLines itself
			// failed; the write methods then leave the file as it is.
			errorLectura = true;
			System.err.println("Error al leer continentes: " + e.getMessage());
		}
		return lista;
	}

	@Override
	public boolean insertarContinente(Continente continente) {

		// The list is read again below, so the file is read twice per insert.
		if (obtenerContinente(continente.getCodigoContinente()) != null) {
			System.out.println("El continente ya existe. No se insertará.");
			return false;
		}

		List<Continente> lista = obtenerTodosContinentes();
		lista.add(continente);
		return reescribirFichero(lista);
	}

	@Override
	public boolean eliminarContinente(String codigoContinente) {

		List<Continente> lista = obtenerTodosContinentes();

		// removeIf drops every row with that code, not just the first.
		boolean encontrado = lista.removeIf(c -> c.getCodigoContinente().equalsIgnoreCase(codigoContinente));

		if (!encontrado) {
			System.out.println("El continente no existe. No se puede eliminar.");
			return false;
		}

		return reescribirFichero(lista);
	}

	@Override
	public boolean actualizarContinente(Continente continente) {

		List<Continente> lista = obtenerTodosContinentes();
		boolean encontrado = false;

		for (Continente c : lista) {
			if (c.getCodigoContinente().equalsIgnoreCase(continente.getCodigoContinente())) {
				// Only the name changes; the code is the lookup key.
				c.setNombre(continente.getNombre());
				encontrado = true;
				break;
			}
		}

		if (!encontrado) {
			System.out.println("El continente no existe. No se puede actualizar.");
			return false;
		}

		return reescribirFichero(lista);
	}

	private boolean reescribirFichero(List<Continente> continentes) {
		if (errorLectura) {
			System.err.println("No se reescribe el fichero de continentes porque no se pudo leer.");
			return false;
		}
		try {

			List<String> lineas = new ArrayList<>();

			lineas.add("ID" + SEPARADOR + "CODIGO" + SEPARADOR + "NOMBRE");

			// IDs are renumbered from 1 on each write: deleting the second of three rows leaves
			// IDs 1 and 2.
			int id = 1;
			for (Continente c : continentes) {
				lineas.add(id + SEPARADOR + c.getCodigoContinente() + SEPARADOR + c.getNombre());
				id++;
			}

			// Files.write with no options creates or truncates the file, replacing all earlier
			// content; the folder that the settings name is created first when it is missing.
			Path ruta = Path.of(FICHERO).toAbsolutePath();
			Files.createDirectories(ruta.getParent());
			Files.write(ruta, lineas);

			return true;
		} catch (FileSystemException e) {
			System.err.println("Errores de sistema de ficheros: " + e.getMessage());
			return false;
		} catch (Exception e) {
			System.err.println("Error inesperado al escribir el fichero de continentes: " + e.getMessage());
			return false;
		}
	}
}
