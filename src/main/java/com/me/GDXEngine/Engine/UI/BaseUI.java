/*
 * Builds a tree of UI entities. Each Update, a parent computes its own position from startPos,
 * posOffset and the shift handed down by its own parent. It then passes getComponentShift to each
 * child before updating it, so scroll amounts accumulate down nested views. setPosition moves the
 * whole subtree while keeping each child's offset recorded in add, and Draw and Delete also
 * recurse into the children.
 */
package com.me.GDXEngine.Engine.UI;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.RenderableEntity;

/**
 * An entity with child components. A component rests at its start position, moved by its slide-in
 * offset and by the scroll of the views around it; its parent updates, draws and deletes it, and
 * it is not in the scene itself.
 */
public class BaseUI extends RenderableEntity
{
	/**
	 * The resting position, set by setPosition and moved by setPosOffSet; Update rebuilds position
	 * from it.
	 */
	private Vector2 startPos = new Vector2();
	/**
	 * This component's offset from its parent, fixed when it is added.
	 */
	private Vector2 localStartPos = new Vector2();
	/**
	 * The shift received from the parent on each Update.
	 */
	private Vector2 shift = new Vector2();
	protected Vector2 posOffset = new Vector2();
	protected Array<BaseUI> viewComponents = new Array<BaseUI>();

	public BaseUI(String _type)
	{
		super(_type);
	}

	public BaseUI(String _type, String _regionName, String _atlasPath)
	{
		super(_type, _regionName, _atlasPath);
	}

	/**
	 * Records where the component lies relative to this one.
	 */
	public void add(BaseUI _component)
	{
		// With this view at (100, 50) and the component at (130, 70), the offset is (30, 20), so
		// moving this view to (200, 0) later puts the component at (230, 20).
		_component.localStartPos.set(_component.getPosition()).sub(position);
		viewComponents.add(_component);
	}

	public void removeAllComponents()
	{
		viewComponents.clear();
	}

	public Vector2 getStartPos()
	{
		return startPos;
	}

	public void setStartPos(Vector2 _startPos)
	{
		startPos.set(_startPos);
	}

	public Vector2 getLocalStartPos()
	{
		return localStartPos;
	}

	/**
	 * The offset enters the position at the next Update. The components already added are moved
	 * by the same amount, and the subclasses slide them back with the offset.
	 */
	public void setPosOffSet(float _x, float _y)
	{
		posOffset.set(_x, _y);

		for (int i = 0; i < viewComponents.size; i++)
			viewComponents.get(i).startPos.add(_x, _y);
	}

	/**
	 * Moves the components with this one, each keeping its place relative to it.
	 */
	@Override
	public void setPosition(float _x, float _y)
	{
		super.setPosition(_x, _y);
		startPos.set(_x, _y);

		for (int i = 0; i < viewComponents.size; i++)
		{
			BaseUI component = viewComponents.get(i);
			// Recurses through the child's own override, so grandchildren follow as well.
			component.setPosition(_x + component.localStartPos.x, _y + component.localStartPos.y);
		}
	}

	@Override
	public void setPosition(Vector2 _position)
	{
		// The base call adopts the caller's vector, and the second call then sets startPos and the
		// children from its values.
		super.setPosition(_position);
		setPosition(_position.x, _position.y);
	}

	/**
	 * How far the components are moved beyond this one's own shift.
	 */
	protected Vector2 getComponentShift()
	{
		return shift;
	}

	@Override
	public void Update(float dt)
	{
		// Position is recomputed from scratch each frame, so writing to position directly lasts
		// only until the next Update.
		position.set(startPos).add(posOffset).add(shift);

		for (int i = 0; i < viewComponents.size; i++)
		{
			BaseUI component = viewComponents.get(i);

			if (!component.getDeleted())
			{
				// Each child takes the shift this view passes on, which ScrollView widens with its
				// scroll.
				component.shift.set(getComponentShift());
				component.Update(dt);
			}
		}

		// The bounding box is fitted after the children, from the position just set.
		super.Update(dt);
	}

	@Override
	public void Draw()
	{
		// The parent is queued before its children in the same layer queues, so children in the
		// same layer appear on top.
		super.Draw();

		for (int i = 0; i < viewComponents.size; i++)
		{
			if (!viewComponents.get(i).getDeleted())
				viewComponents.get(i).Draw();
		}
	}

	@Override
	public void Delete()
	{
		super.Delete();

		for (int i = 0; i < viewComponents.size; i++)
			viewComponents.get(i).Delete();
	}
}
