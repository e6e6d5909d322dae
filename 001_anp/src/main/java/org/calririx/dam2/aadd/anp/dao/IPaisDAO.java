package org.calririx.dam2.aadd.anp.dao;

import java.util.List;

import org.calririx.dam2.aadd.anp.model.Pais;

/**
 *  Interfaz que define métodos para el acceso del API de almacenamiento de datos sobre países (Pais), 
 *  que esté bien documentada y permita interactuar de forma independiente 
 *  del formato en el que se almacenen los datos sobre los países.
 */
public interface IPaisDAO {

    /**
     * Obtiene información sobre un país.
     * @param idPais Id del país a consultar.
     * @return Un objeto con información sobre el país, null en caso de que
     * no se encuentre información acerca del país consultado.
     */
    public Pais obtenerPais(int idPais);
    
    /**
     * Obtiene información sobre los países de un continente.
     * @param codigoContinente el código del continente al que pertenecen los países a consultar.
     * @return Un objeto List&lt;Pais&gt; con información de todos los países del continente.
     */
    public List<Pais> obtenerPaisesPorContinente(String codigoContinente);
    
}
