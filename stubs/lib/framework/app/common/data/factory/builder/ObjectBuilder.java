/*
 * Stand-in for lib.framework.app.common.data.factory.builder.ObjectBuilder (an older framework library
 * no registry serves): the builder contract the selfcare OTT models' builders implement.
 */
package lib.framework.app.common.data.factory.builder;

/**
 * Builds an object of type T.
 */
public interface ObjectBuilder<T> {

    T build();

    boolean isInitialized();
}
