/*
 * Lets tests in BaseUI's package reach its protected viewComponents. The one-argument of hands
 * back that live array itself, while the typed of copies the matching components into a new Array.
 */
package com.me.GDXEngine.Engine.UI;

import com.badlogic.gdx.utils.Array;

/**
 * Lets the job tests walk the components of a scroll view or a row, which BaseUI keeps protected.
 */
public class ViewComponents
{
	public static Array<BaseUI> of(BaseUI _parent)
	{
		// The caller gets the live array, so changes to it change the parent.
		return _parent.viewComponents;
	}

	/**
	 * The components of the given class, in the order they were added.
	 */
	public static <T> Array<T> of(BaseUI _parent, Class<T> _class)
	{
		Array<T> found = new Array<T>();

		for (BaseUI component : _parent.viewComponents)
		{
			// isInstance also matches subclasses of the given class.
			if (_class.isInstance(component))
				found.add(_class.cast(component));
		}

		return found;
	}
}
