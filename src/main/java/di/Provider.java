package di;

/**
 * Provider is an abstraction that provides an instance of a type T
 *
 * @param <T> the type of the instance to provide
 */
public interface Provider<T> {

    /**
     * The interface sets no rule on null results or on reusing an instance between calls.
     */
    T get();
}
