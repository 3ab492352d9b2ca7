/*
 * Gives every entity a type string and the active and deleted flags that EntityManager reads.
 * Inactive entities are skipped by its update pass but still drawn, and deleted ones are dropped
 * from its list after the update pass. Update and Draw do nothing here, and subclasses override
 * them.
 */
package com.me.GDXEngine.Engine;

/**
 * The root of every entity. The manager updates active entities and drops deleted ones.
 */
public class BaseEntity
{
	private String type;
	protected boolean active = true;
	private boolean deleted = false;

	public BaseEntity()
	{
		type = "";
	}

	public BaseEntity(String _type)
	{
		// The String is kept as given, since callers compare types with ==.
		type = _type;
	}

	public void Update(float dt)
	{

	}

	public void Draw()
	{

	}

	/**
	 * Marks the entity to leave its manager at the end of the manager's Update. Calling it again,
	 * or on an entity that is in no manager, does nothing more.
	 */
	public void Delete()
	{
		// The flag is only read later, so the entity keeps running until its manager next checks
		// it.
		deleted = true;
	}

	protected boolean getDeleted()
	{
		return deleted;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String _type)
	{
		type = _type;
	}

	public boolean getActive()
	{
		return active;
	}

	public void setActive(boolean _active)
	{
		active = _active;
	}
}
