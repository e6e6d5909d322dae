package org.calririx.dam2.aadd.anp.model;

/**
 * Clase que representa un país con su capital y el continente al que pertenece.
 */
public class Pais {

	private int id;
	private String nombre;
	private String capital;
	private Continente continente;

	/**
	 * Crea un país.
	 * @param id Id del país.
	 * @param nombre Nombre del país.
	 * @param capital Capital del país.
	 * @param continente Continente del país, null si no se conoce.
	 */
	public Pais(int id, String nombre, String capital, Continente continente) {
		this.id = id;
		this.nombre = nombre;
		this.capital = capital;
		this.continente = continente;
	}

	public int getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public String getCapital() {
		return capital;
	}

	public Continente getContinente() {
		return continente;
	}

	@Override
	public String toString() {
		return "Pais [id=" + id + ", nombre=" + nombre + ", capital=" + capital + ", continente=" + continente + "]";
	}
}
