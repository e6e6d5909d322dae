package org.calririx.dam2.aadd.anp.model;

/**
 * Clase que representa un continente, identificado por su código.
 */
public class Continente {

	private String codigoContinente;
	private String nombre;

	/**
	 * Crea un continente.
	 * @param codigoContinente Código del continente (por ejemplo EUR).
	 * @param nombre Nombre del continente.
	 */
	public Continente(String codigoContinente, String nombre) {
		this.codigoContinente = codigoContinente;
		this.nombre = nombre;
	}

	public String getCodigoContinente() {
		return codigoContinente;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Override
	public String toString() {
		return "Continente [codigoContinente=" + codigoContinente + ", nombre=" + nombre + "]";
	}
}
