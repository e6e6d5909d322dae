/*
 * Answers country queries by scanning a comma-separated text file line by line on every call, with
 * no caching. convertirLineaAPais turns each non-blank, non-comment line into a Pais. It strips
 * quotes, splits the line into continent code, numeric id, name and capital, and asks a new
 * ContinenteDaoCsv for the continent, so every parsed line also reads the continent file.
 * obtenerPais stops at the first matching id; obtenerPaisesPorContinente collects every match.
 */
package org.calririx.dam2.aadd.anp.dao.impl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.calririx.dam2.aadd.anp.dao.IContinenteDAO;
import org.calririx.dam2.aadd.anp.dao.IPaisDAO;
import org.calririx.dam2.aadd.anp.model.Continente;
import org.calririx.dam2.aadd.anp.model.Pais;

public class PaisDaoText implements IPaisDAO {

	/**
	 * The path is relative to the working directory, like the continent CSV.
	 */
	private static final String ruta = "informacion_paises.txt";

	@Override
	public Pais obtenerPais(int identificadorPais) {
		// Abrimos el fichero de paises usando el try-with-resources.
		try (BufferedReader br = new BufferedReader(new FileReader(ruta))) {

			String linea;

			while ((linea = br.readLine()) != null) {

				linea = linea.trim();

				if (linea.isEmpty() || linea.startsWith("#") || linea.startsWith("--")) {
					continue; // Se pasa a la siguiente vuelta
				}

				// Convertimos la línea leída en un objeto Pais
				// (Formato: "ATA, 20, Antártida, Antártida")
				Pais pais = convertirLineaAPais(linea);

				// Si la línea es correcta y el ID coincide, ¡lo hemos encontrado!
				if (pais != null && pais.getId() == identificadorPais) {
					// The first match wins, and the lines after it are not parsed.
					return pais;
				}
			}

		} catch (IOException ioe) {
			System.out.println("Error al leer el fichero: " + ioe.getMessage());

		}

		// Reached when no line has the id, or when the file is missing, since FileReader's
		// FileNotFoundException is an IOException and is caught above.
		return null;
	}

	/**
	 * The result is never null; an empty list stands for both no match and a read error.
	 */
	@Override
	public List<Pais> obtenerPaisesPorContinente(String codigoContinente) {
		// Creamos la lista donde guardaremos los paises que encontremos
		List<Pais> paises = new ArrayList<>();

		// Abrimos el fichero de paises usando el try-with-resources.
		try (BufferedReader br = new BufferedReader(new FileReader(ruta))) {

			String linea;

			// Leemos fichero linea por linea
			// Mientras queden lineas por leer...
			while ((linea = br.readLine()) != null) {

				linea = linea.trim();

				if (linea.isEmpty() || linea.startsWith("#") || linea.startsWith("--")) {
					continue;
				}

				// Convertimos la línea leída en un objeto Pais
				// (Formato: "ATA, 20, Antártida, Antártida")
				Pais pais = convertirLineaAPais(linea);

				// Si conseguimos leer el pais, comprobamos su continente
				if (pais != null && pais.getContinente() != null) {

					// Ignoramos mayúsculas/minúsculas con equalsIgnoreCase
					if (pais.getContinente().getCodigoContinente().equalsIgnoreCase(codigoContinente)) {
						// A country whose continent code is not in the CSV has a null continent,
						// so the check above skips it and it never appears in any result.
						paises.add(pais); // ¡Encontrado! Lo guardamos en la lista
					}
				}
			}

		} catch (IOException ioe) {
			System.out.println("Error al leer el fichero: " + ioe.getMessage());

		}

		// Devolvemos la lista de paises, puede estar vacía o llena según si los encontramos
		return paises;
	}

	// Método auxiliar para no repetir código
	private Pais convertirLineaAPais(String linea) {

		//Limpiamos la línea de las comillas
		linea = linea.replace("\"", "");

		//Separamos por comas
		String[] datos = linea.split(",");
		// Lines with fewer than four fields give null, which both callers skip; extra fields are
		// ignored.
		if (datos.length < 4) return null; // Por si la línea tiene menos de 4 datos

		String codigoContinente = datos[0].trim();
		// A non-numeric id, as in a header row, gives null too, so the callers skip the line.
		int id;
		try {
			id = Integer.parseInt(datos[1].trim());
		} catch (NumberFormatException nfe) {
			return null;
		}
		String nombre = datos[2].trim();
		String capital = datos[3].trim();

		// Creamos el DAO para buscar el continente
		IContinenteDAO continenteDAO = new ContinenteDaoCsv();
		// Reads the whole continent file for each country line and gives null for an unknown code;
		// the Pais is still built with that null.
		Continente continente = continenteDAO.obtenerContinente(codigoContinente);

		// Creamos y devolvemos el objeto Pais con todos los datos
		return new Pais(id, nombre, capital, continente);
	}
}
