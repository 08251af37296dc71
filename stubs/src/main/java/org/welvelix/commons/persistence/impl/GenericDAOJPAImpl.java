// Stand-in for the host platform's generic JPA DAO: hands on to the real JPA provider; each write runs in
// its own transaction unless one is already open on the thread's entity manager.
package org.welvelix.commons.persistence.impl;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

public class GenericDAOJPAImpl<E, ID> {

  @SuppressWarnings("unchecked")
  private final Class<E> entityClass = (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

  public EntityManager getEntityManager() {
    return EntityManagerService.getCurrent();
  }

  public E find(ID id) {
    return getEntityManager().find(entityClass, id);
  }

  public List<E> findAll() {
    return getEntityManager().createQuery("SELECT e FROM " + getEntityManager().getMetamodel().entity(entityClass).getName() + " e", entityClass)
                             .getResultList();
  }

  public E create(E entity) {
    return inTransaction(() -> {
      getEntityManager().persist(entity);
      return entity;
    });
  }

  public E update(E entity) {
    return inTransaction(() -> getEntityManager().merge(entity));
  }

  public void delete(E entity) {
    inTransaction(() -> {
      EntityManager em = getEntityManager();
      em.remove(em.contains(entity) ? entity : em.merge(entity));
      return null;
    });
  }

  private <T> T inTransaction(Supplier<T> work) {
    EntityTransaction tx = getEntityManager().getTransaction();
    if (tx.isActive()) {
      return work.get();
    }
    tx.begin();
    try {
      T result = work.get();
      tx.commit();
      return result;
    } catch (RuntimeException e) {
      if (tx.isActive()) {
        tx.rollback();
      }
      throw e;
    }
  }
}
