// Stands in for WheelView's adapter interface (com.contrarywind.adapter.WheelAdapter; not served here).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
