/*
 * Keeps an ordered list of entities. Each frame, Update walks the list forward to update the
 * active ones, then backward to draw them and drop the deleted ones. updateIndex is shared with
 * RemoveEntity, so a removal during the update pass keeps the forward loop in step.
 */
package com.me.GDXEngine.Engine;

import com.badlogic.gdx.utils.Array;

/**
 * Holds the entities of a scene. Entities add, remove and delete entities, and even reset the
 * manager, from inside its loops, so the loops run by index over the live list.
 */
public class EntityManager
{
	private Array<BaseEntity> entities = new Array<BaseEntity>();
	/**
	 * The position of the update loop, which RemoveEntity reads to adjust it when the list shrinks
	 * underneath.
	 */
	private int updateIndex;

	public void addEntity(BaseEntity _entity)
	{
		entities.add(_entity);
	}

	/**
	 * Takes the entity out at once without deleting it, so it can be added again in the same frame.
	 */
	public void RemoveEntity(BaseEntity _entity)
	{
		int index = entities.indexOf(_entity, true);

		if (index >= 0)
		{
			entities.removeIndex(index);

			// Keeps the update loop from skipping the entity that moved into the freed place.
			if (index <= updateIndex)
				updateIndex--;
		}
	}

	public Array<BaseEntity> getEntityType(String _type)
	{
		Array<BaseEntity> found = new Array<BaseEntity>();

		for (int i = 0; i < entities.size; i++)
		{
			BaseEntity entity = entities.get(i);

			// Deleted entities stay in the list until the end of Update, but lookups already leave
			// them out.
			if (!entity.getDeleted() && _type.equals(entity.getType()))
				found.add(entity);
		}

		return found;
	}

	public Array<BaseEntity> getAllEntities()
	{
		Array<BaseEntity> found = new Array<BaseEntity>();

		for (int i = 0; i < entities.size; i++)
		{
			if (!entities.get(i).getDeleted())
				found.add(entities.get(i));
		}

		return found;
	}

	public void reset()
	{
		// Called during Update's forward loop, this ends the loop, since the size drops to 0.
		entities.clear();
	}

	/**
	 * Updates the active entities, then draws the rest from the newest to the oldest, so that an
	 * entity added earlier draws over a later one in the same layer. Deleted entities are dropped.
	 */
	public void Update(float dt)
	{
		// Size is read on every pass, so entities added during an update are updated in the same
		// frame.
		for (updateIndex = 0; updateIndex < entities.size; updateIndex++)
		{
			BaseEntity entity = entities.get(updateIndex);

			if (entity.getActive() && !entity.getDeleted())
				entity.Update(dt);
		}

		// Walking backward lets removeIndex drop entries without shifting the ones still to be
		// visited.
		for (int i = entities.size - 1; i >= 0; i--)
		{
			BaseEntity entity = entities.get(i);

			// An entity deleted during the update pass is skipped by the rest of that pass and is
			// never drawn.
			if (entity.getDeleted())
				entities.removeIndex(i);
			else
				entity.Draw();
		}
	}
}
