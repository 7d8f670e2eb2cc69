package app.immutable;

import java.util.ListIterator;

/**
 * Read-only list iterator over the positions 0 until size; the subclass moves the index as it
 * returns elements.
 */
public abstract class AbstractTrieIterator<E> implements ListIterator<E> {
    private int index;
    private int size;

    protected AbstractTrieIterator(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public final int index() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int size() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(E element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
