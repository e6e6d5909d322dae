/*
 * Command-line tool for maintaining continents, plus a small facade over country lookups. main
 * reads an operation number from the first argument. For operations 1 to 5 it lists, finds,
 * inserts, deletes or updates continents through a ContinenteDaoCsv it creates itself, taking the
 * code and name from the second and third arguments. Duplicate or missing continents are reported
 * by the DAO; main prints a message only when a write method returns true. Instances wire a
 * PaisDaoText and a ContinenteDaoCsv in the constructor, and the two instance methods pass country
 * queries straight to the country DAO.
 */
package org.calririx.dam2.aadd.anp;

import java.util.List;

import org.calririx.dam2.aadd.anp.dao.IContinenteDAO;
import org.calririx.dam2.aadd.anp.dao.IPaisDAO;
import org.calririx.dam2.aadd.anp.dao.impl.ContinenteDaoCsv;
import org.calririx.dam2.aadd.anp.dao.impl.PaisDaoText;
import org.calririx.dam2.aadd.anp.model.Continente;
import org.calririx.dam2.aadd.anp.model.Pais;

public class GestorMapaMundi {

	// Objetos DAO para acceder a los datos
	private IPaisDAO paisDAO;
	private IContinenteDAO continenteDAO;

	/**
	 * The concrete storage classes are chosen only here; the fields are typed by the interfaces,
	 * so nothing else depends on the file formats.
	 */
	public GestorMapaMundi() {
		this.paisDAO = new PaisDaoText();
		this.continenteDAO = new ContinenteDaoCsv();
	}

	// MÉTODOS PARA PAISES

	public Pais obtenerPais(int identificadorPais) {
		// Gives null when no line has that id or when the countries file cannot be read.
		return this.paisDAO.obtenerPais(identificadorPais);
	}

	public List<Pais> obtenerPaisesPorContinente(String codigoContinente) {
		// Never null: an unknown code or a read failure gives an empty list.
		return this.paisDAO.obtenerPaisesPorContinente(codigoContinente);
	}

	//Mi programa principal:
	public static void main(String[] args) {
	// 1. Comprobamos que la variable args tenga datos
	// (Recuerda que en Eclipse debes ir a Run > Run Configurations > Arguments y escribir los parámetros allí)

	if (args.length == 0) {
		// Without arguments nothing else runs, because the operation number is mandatory.
		System.out.println("Debe introducir al menos el parámetro de operación (1, 2, 3, 4 o 5).");
		return;
	}
		// 2. Convertimos el primer parámetro (la operación) a entero
		int operacion = Integer.parseInt(args[0]);
		// Instanciamos el DAO de Continentes para usarlo
		IContinenteDAO continenteDAO = new ContinenteDaoCsv();

		// The first argument must parse as an int; a non-numeric value makes Integer.parseInt
		// throw NumberFormatException before this switch is reached.
		switch (operacion) {
			case 1: {
				// Operación 1: obtenerTodosContinentes
				List<Continente> lista = continenteDAO.obtenerTodosContinentes();
				// An empty list, for example when the CSV file does not exist yet, prints only
				// this heading.
				System.out.println("--- LISTA DE CONTINENTES ---");
				for (Continente c : lista) {
					System.out.println(c);
				}
				break;
			}
			case 2: {
				// Operación 2: obtenerContinente(codigoContinente)
				// Requiere un parámetro extra (el código)
				if (args.length < 2) {
					System.out.println("Falta el Código de Continente (Parámetro 2).");
					return;
				}
				String codigoBusqueda = args[1];
				// The lookup ignores case, so eur finds a continent stored as EUR.
				Continente contEncontrado = continenteDAO.obtenerContinente(codigoBusqueda);
				if (contEncontrado != null) {
					System.out.println(contEncontrado);
				} else {
					System.out.println("No existe ningún continente con el código: " + codigoBusqueda);
				}
				break;
			}
			case 3: {
				// Operación 3: insertarContinente(código, nombre)
				// Requiere dos parámetros extra
				if (args.length < 3) {
					System.out.println("Faltan parámetros (Código y Nombre del Continente).");
					return;
				}
				// Arguments after the third are ignored, so a name containing spaces must be
				// passed as one quoted argument.
				String codNuevo = args[1];
				String nomNuevo = args[2];

			//  La comprobación de que el continente no existe se hace en la clase ContinenteDaoCsv,
			//  y el método insertarContinente retorna TRUE o FALSE, según si ha podido insertar el continente o no.
				Continente nuevoCont = new Continente(codNuevo, nomNuevo);

				// A false result prints nothing here, because ContinenteDaoCsv has already
				// reported the duplicate or the write error.
				if (continenteDAO.insertarContinente(nuevoCont)) {
					System.out.println("Continente insertado correctamente.");
				}
				// El mensajito de "el continente ya existe" lo saca la clase ContinenteDaoCsv
				break;
			}
			case 4: {
				// Operación 4: eliminarContinente(codigoContinente)
				// Requiere el código del continente a borrar
				if (args.length < 2) {
					System.out.println("Falta el Código de Continente (Parámetro 2).");
					return;
				}
				String codEliminar = args[1];

			//  La comprobación de que el continente existe se hace en la clase ContinenteDaoCsv,
			//  y el método eliminarContinente retorna TRUE o FALSE, según si ha podido eliminar el continente o no.

				if (continenteDAO.eliminarContinente(codEliminar)) {
					System.out.println("Continente eliminado correctamente.");
				}
				// El mensajito de "el continente no existe" lo saca la clase ContinenteDaoCsv
				break;
			}
			case 5: {
				// Operación 5: actualizarContinente(código, nombre)
				// Requiere el código y el nuevo nombre del continente
				if (args.length < 3) {
					System.out.println("Faltan parámetros (Código y Nuevo Nombre del Continente).");
					return;
				}
				String codActualizar = args[1];
				String nomActualizar = args[2];

			//  La comprobación de que el continente existe se hace en la clase ContinenteDaoCsv,
			//  y el método actualizarContinente retorna TRUE o FALSE, según si ha podido actualizar el continente o no.
				Continente contModificado = new Continente(codActualizar, nomActualizar);

				// Only the name is applied; the code argument just selects which row to change.
				if (continenteDAO.actualizarContinente(contModificado)) {
					System.out.println("Continente actualizado correctamente.");
				}
				// El mensajito de "el continente no existe" lo saca la clase ContinenteDaoCsv
				break;
			}
			default:
				// Any other number, including 0 and negatives, ends up here.
				System.out.println("Operación no válida. Elija un número entre 1 y 5.");
				break;
		}
	}
}
