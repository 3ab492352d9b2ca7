/*
 * Exercises EntityManager with Probe entities. Each probe adds itself in its constructor and logs
 * its updates and draws into lists that the test shares. A probe's action lets it change the
 * manager in the middle of the Update loop. The asserts on manager.Update show that one call both
 * updates and draws, and that draws run from the end of the live list to its start.
 */
package com.me.GDXEngine.Engine;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

public class EntityManagerTest
{
	/**
	 * JUnit builds a new test instance for every test, so each test starts with an empty manager
	 * and empty logs.
	 */
	private EntityManager manager = new EntityManager();
	private List<String> updated = new ArrayList<String>();
	private List<String> drawn = new ArrayList<String>();

	/**
	 * Records its updates and draws by name, and runs its action once, in its next Update.
	 */
	private class Probe extends BaseEntity
	{
		Runnable action;

		Probe(String _type)
		{
			super(_type);
			manager.addEntity(this);
		}

		public void Update(float dt)
		{
			updated.add(getType());
			// The action is cleared before it runs, so a probe updated twice in one loop (as B is
			// below) acts only the first time.
			Runnable run = action;
			action = null;
			if (run != null)
				run.run();
		}

		public void Draw()
		{
			drawn.add(getType());
		}
	}

	@Test
	public void queriesSeeAddsAtOnceInNewArraysWithoutDeleted()
	{
		Probe a = new Probe("Wall");
		Probe b = new Probe("Wall");
		new Probe("Coin");

		Array<BaseEntity> walls = manager.getEntityType("Wall");
		assertEquals(2, walls.size);
		// Each query builds a new Array, so a caller can change the result without touching the
		// manager.
		assertNotSame(walls, manager.getEntityType("Wall"));
		assertNotSame(manager.getAllEntities(), manager.getAllEntities());

		// A deletion is seen by both queries at once, before any Update drops the entity.
		b.Delete();
		assertSame(a, manager.getEntityType("Wall").first());
		assertEquals(1, manager.getEntityType("Wall").size);
		assertEquals(2, manager.getAllEntities().size);
	}

	@Test
	public void updatesActiveDrawsUndeletedAndDropsDeleted()
	{
		boolean[] deleted = { true };
		new Probe("Active");
		// An inactive entity is skipped by Update but still drawn.
		new Probe("Inactive").setActive(false);
		Probe twice = new Probe("DeletedTwice");
		twice.Delete();
		// A second Delete must not break the loop that follows.
		twice.Delete();
		new Probe("Dropped")
		{
			protected boolean getDeleted()
			{
				// Reads as deleted in the first Update only, so the second half shows that a
				// dropped entity is not brought back.
				return deleted[0];
			}
		};
		new BaseEntity().Delete();

		manager.Update(0);
		assertEquals(Arrays.asList("Active"), updated);
		// Draws run from the last entity added back to the first, so Inactive comes before Active.
		assertEquals(Arrays.asList("Inactive", "Active"), drawn);

		// Once dropped, the entity is gone even if it no longer reads as deleted.
		deleted[0] = false;
		updated.clear();
		manager.Update(0);
		assertEquals(Arrays.asList("Active"), updated);
		// Only Active and Inactive remain: DeletedTwice and Dropped are gone.
		assertEquals(2, manager.getAllEntities().size);
	}

	@Test
	public void changesFromInsideTheLoop()
	{
		Probe a = new Probe("A");
		Probe b = new Probe("B");
		Probe c = new Probe("C");
		Probe d = new Probe("D");
		a.action = () -> d.Delete();
		b.action = () -> manager.RemoveEntity(b);
		c.action = () -> manager.addEntity(b);

		manager.Update(0);

		// C is not skipped when B leaves its place, D is deleted before its turn, and B, back at
		// the end of the live list, updates there again.
		assertEquals(Arrays.asList("A", "B", "C", "B"), updated);
		// After the loop the live list is A, C, B. It is drawn from its end, which gives B, C, A;
		// D is not drawn because it was deleted.
		assertEquals(Arrays.asList("B", "C", "A"), drawn);
	}

	@Test
	public void resetInsideTheLoopStopsIt()
	{
		Probe a = new Probe("A");
		new Probe("B");
		// reset is called while the loop is still running.
		a.action = () -> manager.reset();

		manager.Update(0);

		assertEquals(Arrays.asList("A"), updated);
		// Nothing is drawn after a reset in the loop, and both entities are gone.
		assertTrue(drawn.isEmpty());
		assertEquals(0, manager.getAllEntities().size);
	}
}
