package org.calririx.dam2.aadd.anp.dao;

import java.util.List;

import org.calririx.dam2.aadd.anp.model.Continente;

/**
 * Interfaz que define métodos para el acceso del API de almacenamiento de datos sobre
 * continentes (Continente).
 */
public interface IContinenteDAO {

  /**
   * Obtiene información sobre un continente.
   *
   * @param codigoContinente El código de continente del continente a consultar
   *
   * @return Un objeto con información sobre el continente, null en caso de que
   * no se encuentre información acerca del continente consultado.
   */
  public Continente obtenerContinente(String codigoContinente);

  /**
   * Obtiene información de todos los continentes disponibles.
   *
   * @return Un objeto List&lt;Continente&gt; con información de todos los continentes del Mundo.
   */
  public List<Continente> obtenerTodosContinentes();
  
  /**
   * Inserta un nuevo continente en el sistema.
   * @param continente Objeto continente con la información a insertar.
   * @return true en caso de que se haya podido agregar el continente y false en caso de que no.
   */
  public boolean insertarContinente(Continente continente);

  /**
   * Elimina un continente de los disponibles en el sistema.
   * @param codigoContinente Código del continente a eliminar.
   * @return true en caso de que se haya podido eliminar el continente y false en caso de que no.
   */
  public boolean eliminarContinente(String codigoContinente);
  
  /**
   * Modifica un continente del sistema, cambiando su información existente.
   * @param continente Objeto continente con la información a actualizar.
   * @return true en caso de que se haya podido actualizar el continente y false en caso de que no.
   */
  public boolean actualizarContinente(Continente continente);
    
}
