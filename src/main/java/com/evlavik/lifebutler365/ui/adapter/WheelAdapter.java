package com.evlavik.lifebutler365.ui.adapter;

/**
 * WheelView数据操作适配器
 */
public interface WheelAdapter<T> {

	/**
	 * 返回 index 对应的值
	 */
	public T getItem(int index);
	/**
	 * 总数量
	 */
	public int getItemsCount();

	/**
	 * 返回 object 在数据中的位置
	 */
	public int indexOf(T object);
	
	
}
