/*
 * Stores continents in a '#'-separated text file in the working directory, and every operation
 * starts by reading the whole file into a list. Lookups scan that list by code, ignoring case.
 * Insert, delete and update change the list in memory and then call reescribirFichero, which
 * truncates the file and writes a header followed by every entry. Because each write rebuilds the
 * file from the parsed entries, the ID column is renumbered from 1 and comment, blank and short
 * lines are not carried over. Each method sees the file as it is at that moment; after a failed
 * read, reescribirFichero leaves the file untouched.
 */
package org.calririx.dam2.aadd.anp.dao.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.calririx.dam2.aadd.anp.dao.IContinenteDAO;
import org.calririx.dam2.aadd.anp.model.Continente;

/**
 *  Implementación del interfaz IContinenteDAO que proporcioina
 *  información sobre los continentes a partir del formato csv.
 */
public class ContinenteDaoCsv implements IContinenteDAO {

    // Fichero donde se guardan los continentes:
    private static final String FICHERO = "informacion_continentes.csv";
    // Set when the last read failed, so its incomplete list is never written back over the file.
    private boolean errorLectura;

    /**
     * Reads the whole file on every call and returns the first entry whose code matches ignoring
     * case; when codes are duplicated, later entries are never returned.
     */
    @Override
    public Continente obtenerContinente(String codigoContinente) {
        // Llamamos al método grande
        List<Continente> continentes = obtenerTodosContinentes();
        // Recorremos los continentes
        for (Continente c : continentes) {
            // A null code matches nothing, because equalsIgnoreCase(null) is false, so the result
            // is null.
            if (c.getCodigoContinente().equalsIgnoreCase(codigoContinente)) {
                return c; // ¡Encontrado!
            }
        }
        return null; // No existe
    }

    @Override
    public List<Continente> obtenerTodosContinentes() {
        List<Continente> lista = new ArrayList<>();
        // The relative name resolves against the process working directory, so runs started from
        // different directories use different files.
        File file = new File(FICHERO);
        errorLectura = false;

        // Si el archivo NO existe, devolvemos la lista vacía (en lugar de null para evitar errores)
        if (!file.exists()) {
            // A missing file reads as no continents; the first successful insert then creates it.
            return lista;
        }

        // Leemos el fichero CSV usando un BufferedReader
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String linea;
            // Only the first line that carries data is checked for a header, so a later line
            // starting with ID is treated as data.
            boolean primeraLinea = true;

            // Recorremos línea por línea
            while ((linea = br.readLine()) != null) {
                linea = linea.trim();

                // Saltamos vacías o comentarios
                if (linea.isEmpty() || linea.startsWith("#") || linea.startsWith("--")) {
                    // Lines starting with # are skipped before splitting, so a row whose first
                    // column is empty is never read.
                    continue;
                }

                // Separamos por el carácter '#'
                String[] datos = linea.split("#");

                // Si en la línea ponga "ID" en la primera columna, significa que esa línea es la cabecera
                if (primeraLinea && datos[0].equalsIgnoreCase("ID")) {
                    // The header written by reescribirFichero, ID#CODIGO#NOMBRE, is recognised
                    // here because its first field is ID.
                    primeraLinea = false;
                    continue;
                }
                // The flag is also cleared when the first line is not a header, so a file without
                // a header still loses none of its rows.
                primeraLinea = false;

                // El formato viene con 3 columnas: ID, CODIGO_CONTINENTE, NOMBRE
                // Dato[1] = CODIGO_CONTINENTE, Dato [2] = Nombre
                if (datos.length >= 3) {
                    // The first column is discarded and IDs are never read back, which is why
                    // reescribirFichero can renumber them; rows with fewer than three fields are
                    // dropped.
                    String codigo = datos[1].trim();
                    String nombre = datos[2].trim();
                    lista.add(new Continente(codigo, nombre));
                }
            }

        } catch (IOException ioe) {
            // On a read error, the entries parsed before the failure are still returned.
            errorLectura = true;
            System.err.println("Error al leer continentes: " + ioe.getMessage());
        }

        return lista;
    }

    /**
     * The existence check ignores case, so inserting eur is refused when EUR exists; the file is
     * read twice, once for the check and once to build the list.
     */
    @Override
    public boolean insertarContinente(Continente continente) {
        // Comprobar si ya existe estudiando la operación anterior ;)
        if (obtenerContinente(continente.getCodigoContinente()) != null) {
            System.out.println("El continente ya existe. No se insertará.");
            return false;
        }
        List<Continente> lista = obtenerTodosContinentes();

        // Nos comemos el coco y solo le decimos que añada el continente a la lista en memoria.
        lista.add(continente);
        // New entries go last and so get the highest ID: with three stored, the new continent is
        // written with ID 4.
        return reescribirFichero(lista);
    }

    @Override
    public boolean eliminarContinente(String codigoContinente) {
        // removeIf drops every entry that matches ignoring case, so all duplicates of a code go in
        // one call.
        List<Continente> lista = obtenerTodosContinentes();

        // Borramos. removeIf  retorna true si ha logrado eliminar algo
        boolean encontrado = lista.removeIf(c -> c.getCodigoContinente().equalsIgnoreCase(codigoContinente));
        // Por si no se encontraba el continente a borrar:
        if (!encontrado) {
            System.out.println("El continente no existe. No se puede eliminar.");
            return false;
        }
        // The remaining rows are renumbered: deleting the second of three writes the former third
        // with ID 2.
        return reescribirFichero(lista);
    }

    @Override
    public boolean actualizarContinente(Continente continente) {
        List<Continente> lista = obtenerTodosContinentes();
        boolean encontrado = false;

        // Buscamos el continente y de momento solo nos podemos editar el nombre
        for (Continente c : lista) {
            if (c.getCodigoContinente().equalsIgnoreCase(continente.getCodigoContinente())) {
                // Only the name changes and the stored code keeps its case, so updating eur leaves
                // EUR in the file; the break stops after the first match.
                c.setNombre(continente.getNombre());
                encontrado = true;
                break;
            }
        }

        // Por si no se encontraba el continente a actualizar:
        if (!encontrado) {
            System.out.println("El continente no existe. No se puede actualizar.");
            return false;
        }
        return reescribirFichero(lista);
    }

    /**
     * Método que se ha creado para evitar escribir a fuego la escritura en el fichero
     * Este método te imanta la lista de continentes en memoria y los lleva al .csv
     * @param continentes Le llega la lista de continentes a la que le debemos de copiar al fichero para guardarlo.
     * @return true si el fichero ha sido sobreescrito correctamente y false si ha dado error por alguna razón.
     */
    private boolean reescribirFichero(List<Continente> continentes) {
        if (errorLectura) {
            System.err.println("No se reescribe el fichero de continentes porque no se pudo leer.");
            return false;
        }
        // Opening with append set to false truncates the file first, so the list passed in must
        // hold every continent that should remain.
        try (PrintWriter pw = new PrintWriter(new FileWriter(FICHERO, false))) {

            // Escribir cabecera (ID#CODIGO#NOMBRE)
            pw.println("ID#CODIGO#NOMBRE");

            // IDs follow the list order, starting at 1.
            int id = 1;
            // Escribir datos
            for (Continente c : continentes) {
                pw.println(id + "#" + c.getCodigoContinente() + "#" + c.getNombre());
                id++;
            }
            // PrintWriter signals write errors through checkError instead of exceptions, so the
            // catch below only covers opening the file.
            return true;

        } catch (IOException ioe) {
            System.err.println("Error al escribir el fichero de continentes: " + ioe.getMessage());
            return false;
        }
    }
}
