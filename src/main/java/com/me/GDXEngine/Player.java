/*
 * A player-controlled craft that switches its update between take-off and normal play based on the
 * LevelController's state. In play, touch input drives vertical speed against a constant gravity,
 * and the sprite tilts toward the direction of travel. Each frame a rotated outline polygon is
 * rebuilt and tested against scene entities: coins and power-ups are collected, while obstacles
 * call killed, which starts the flash, debris, explosion and level stop. Collected power-ups wait
 * in a queue, only one runs at a time, and powerUpControl counts its timer down. The
 * LevelController is fetched from the scene when the field is initialised, so that entity must
 * exist before construction.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Challenges.ChallengeController;
import com.me.GDXEngine.Challenges.ChallengeTracker;
import com.me.GDXEngine.Engine.AnimatedEntity;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.CollisionHandler;
import com.me.GDXEngine.Engine.Input;
import com.me.GDXEngine.Engine.RenderableEntity;
import com.me.GDXEngine.Engine.Renderer;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Engine.SoundManager;
import com.me.GDXEngine.Obstacles.Blocker;
import com.me.GDXEngine.Obstacles.Jet;
import com.me.GDXEngine.Obstacles.Mine;
import com.me.GDXEngine.Obstacles.MineBomb;
import com.me.GDXEngine.Obstacles.PistonPart;
import com.me.GDXEngine.Obstacles.Spinners.BottomSpinner;
import com.me.GDXEngine.Obstacles.Spinners.DoubleSpinnerBlade;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinner;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinnerBlade;
import com.me.GDXEngine.Obstacles.Turbines.TurbineBlades;

import java.util.Random;

public class Player extends AnimatedEntity {
	// plane properties
	private float gravity = 250;
	/**
	 * vSpeed is the input-driven part of vertical speed, clamped near -550 while touching and
	 * eased back to 0 on release. ySpeed is vSpeed plus gravity, so holding gives -550 + 250 =
	 * -300 px/s and releasing at rest gives +250 px/s.
	 */
	private float vSpeed, ySpeed;
	private boolean hasShield = false;
	private boolean hasMagnet = false;
	private boolean hasShrink = false;
	private boolean hasSlowDown = false;
	private boolean hasShoot = false;
	/**
	 * Seconds of shield accumulated so far, compared against shieldTimer to decide when the
	 * blinking end phase starts.
	 */
	private float shieldTime;
	private float rot = 0;
	private boolean dir;
	/**
	 * Replaced from powerupTimes when a shield is activated, so 100 only applies if shield logic
	 * runs before any activation.
	 */
	private int shieldTimer = 100;
	private float shieldEndTime;
	private boolean shieldEnd = false;
	/**
	 * shieldEndTime advances 10 per second, so 30 gives a 3-second blinking end phase.
	 */
	private int shieldEndTimer = 30;
	private float blinkTime;
	private boolean blink = true;
	/**
	 * blinkTime also advances 10 per second, so with 1 the shield visibility toggles every 0.1 s
	 * during the end phase.
	 */
	private int blinkTimer = 1;
	/**
	 * True while any single power-up is running; usePowerUp refuses to start another until this
	 * clears.
	 */
	private boolean hasPowerUp = false;
	/**
	 * Minimum scale while shrunk; scale drops 1 per second, so reaching 0.5 from 1 takes about 0.5
	 * s.
	 */
	private float shrinkAmount = 0.5f;
	private float shrinkTimer = 0;
	private float speedDownTimer = 20;
	/**
	 * Falls 10 per second and fires when below 0, then resets to 1, giving roughly one bullet
	 * every 0.1 s.
	 */
	private float nextBulletTimer = 1;
	private float shootTimer = 0;
	private float magnetTimer = 0;
	// trails
	private float trailTime;
	/**
	 * trailTime grows 10 per second, so 1 spawns a trail about every 0.1 s while touching and 3
	 * (set on release) about every 0.3 s.
	 */
	private float trailTimer = 1f;
	// collision points
	private Vector2 center = new Vector2(0, 0);
	/**
	 * points holds the craft outline in sprite pixel coordinates, and lPoints holds the same
	 * vertices transformed into world space each frame. The two arrays must stay the same length,
	 * which is why each outline builder adds one lPoints entry per point.
	 */
	private Array<Vector2> points = new Array<Vector2>();
	private Array<Vector2> lPoints = new Array<Vector2>();
	private Vector2 rPoint = new Vector2();
	private boolean isOn = false;
	private boolean countPointsCollected = false;
	private int pointsCollected = 0;
	/**
	 * Cast from the first entity of type "WallController" in the current scene, so the scene must
	 * already contain it when Player is created.
	 */
	LevelController theLevelController = (LevelController) (SceneManager
			.Scene().getEntityType("WallController").get(0));
	private AnimatedEntity shieldAnimation;
	private boolean controlsIsTouch = false;
	/**
	 * Touch x positions are compared to this split value; both sides of the comparison set
	 * controlsIsTouch, so any active touch counts as thrust.
	 */
	private float leftPercent;
	private boolean powerControlsIsTouch = false;
	private Array<PowerUp.PowerUpType> powerUpList;
	/**
	 * Power-up durations in seconds, indexed by the upgrade level from
	 * LocalValues.getPowerTypeValue. The constructor fills indexes 0 to 4 with 0, 9, 14, 19, 21,
	 * so level 0 gives a zero-length power-up.
	 */
	private Array<Integer> powerupTimes;
	/**
	 * Queue limit; a pickup arriving when 5 are already held is consumed without being added.
	 */
	private int maxPowerUpsHeld = 5;
	/**
	 * Vertical distance moved in the current frame (ySpeed * dt). It offsets the bounding box and
	 * is subtracted in checkLineCollisionsSpeed.
	 */
	private float yShift = 0;
	private boolean hasCrashed = false;
	private Plane currentPlane = Plane.Original;
	/**
	 * Tilt limits and tilt speed in degrees and degrees per second; the helicopter and UFO outline
	 * builders narrow these.
	 */
	private float minRot = -30;
	private float maxRot = 30;
	private float rotSpeed = 100;
	private boolean hasTakenOff = false;
	private RenderableEntity flashImage;
	private boolean isVerticleTakeOff = false;
	private boolean doFlash = false;
	private boolean canFlash = true;
	/**
	 * Types of Wall or PistonPart that have already caused a crash, so the same type cannot crash
	 * the craft again until reset clears the list.
	 */
	private Array<String> collidedEntites = new Array<String>();
	/**
	 * Where the last crash happened; checkCollisions calls reset once the craft has drifted more
	 * than 100 units from here.
	 */
	private Vector2 crashPos = new Vector2();
	private Random aRandom;
	/**
	 * powerupTrailTime grows 60 per second. The first spawn waits for 15 (0.25 s), and later gaps
	 * are nextInt(3), which is 0 to 2 sixtieths of a second.
	 */
	private float powerupTrailTime = 0;
	private float powerupTrailTimer = 15;

	/**
	 * Chooses the outline set, the rotation limits, trail behaviour (UFO trails only while
	 * touched) and the debris passed to DebriCreator.
	 */
	enum Plane {
		Original, UFO, Helicopter
	}

	/**
	 * The sprite and outline both come from LocalValues.getSelectedShip. Names are matched by
	 * substring in the order plane, helicopter, UFO. If no name matches, points stays empty, and
	 * then checkLineCollisions can never report a hit.
	 */
	public Player() {
		super("Player", LocalValues.getSelectedShip(),
				"data/Ships/Ships.pack", 1);
		setPosition(130, Renderer.getCameraSize().y / 2);
		// Centres the origin so rotation and the shield overlay pivot on the middle of the sprite.
		setOrigin(sourceRectangle.width / 2, sourceRectangle.height / 2);
		this.setLayer("Default");
		if (LocalValues.getSelectedShip().contains("sprPlane")
				|| LocalValues.getSelectedShip().contains("sprPlaneOpenTop")) {
			PlanePoints();
			currentPlane = Plane.Original;
		} else if (LocalValues.getSelectedShip().contains("sprHelicopter")) {
			HelicopterPoints();
			currentPlane = Plane.Helicopter;
		} else if (LocalValues.getSelectedShip().contains("sprUFO")) {
			UFOPoints();
			currentPlane = Plane.UFO;
		}
		shieldAnimation = new AnimatedEntity("ShieldAnimation", "sprShieldNew",
				"data/Atlas/pack1.pack", 3);
		shieldAnimation.setOrigin(shieldAnimation.getSize().x / 2,
				shieldAnimation.getSize().y / 2);
		leftPercent = 0;
		powerUpList = new Array<PowerUp.PowerUpType>();
		powerupTimes = new Array<Integer>();
		// Filling order matters, because the index into this list is the upgrade level.
		powerupTimes.add(0);
		powerupTimes.add(9);
		powerupTimes.add(14);
		powerupTimes.add(19);
		powerupTimes.add(21);
		flashImage = new RenderableEntity("FlashImage");
		flashImage.createFromSprite("FlashImage",
				"data/sprDamageFlash.png");
		flashImage.setLayer("HUD");
		// Shared random source for powerup trail spacing and vertical spread.
		aRandom = new Random();
	}

	/**
	 * Vertices of the plane outline in drawing order. checkLineCollisions joins each point to the
	 * next and the last back to the first, so reordering these changes the shape.
	 */
	private void PlanePoints() {
		points.add(new Vector2(1, 3));
		points.add(new Vector2(15, 8));
		points.add(new Vector2(28, 8));
		points.add(new Vector2(28, 1));
		points.add(new Vector2(42, 1));
		points.add(new Vector2(42, 7));
		points.add(new Vector2(51, 8));
		points.add(new Vector2(48, 15));
		points.add(new Vector2(34, 19));
		points.add(new Vector2(0, 9));
		for (int i = 0; i < points.size; i++) {
			lPoints.add(new Vector2(0, 0));
		}
		resetPointsCollected();
		currentPlane = Plane.Original;
	}

	/**
	 * The helicopter outline also gets a narrower tilt range of ±20° at 50°/s.
	 */
	private void HelicopterPoints() {
		points.add(new Vector2(3, 6));
		points.add(new Vector2(20, 6));
		points.add(new Vector2(35, 12));
		points.add(new Vector2(40, 9));
		points.add(new Vector2(43, 6));
		points.add(new Vector2(43, 5));
		points.add(new Vector2(25, 2));
		points.add(new Vector2(75, 2));
		points.add(new Vector2(55, 5));
		points.add(new Vector2(60, 7));
		points.add(new Vector2(65, 12));
		points.add(new Vector2(70, 25));
		points.add(new Vector2(70, 30));
		points.add(new Vector2(35, 30));
		points.add(new Vector2(35, 18));
		for (int i = 0; i < points.size; i++) {
			lPoints.add(new Vector2(0, 0));
		}
		resetPointsCollected();
		currentPlane = Plane.Helicopter;
		minRot = -20;
		maxRot = 20;
		rotSpeed = 50;
	}

	/**
	 * The UFO outline tilts least, ±10° at 50°/s.
	 */
	private void UFOPoints() {
		points.add(new Vector2(0, 13));
		points.add(new Vector2(28, 0));
		points.add(new Vector2(35, 0));
		points.add(new Vector2(65, 13));
		points.add(new Vector2(50, 26));
		points.add(new Vector2(15, 26));
		for (int i = 0; i < points.size; i++) {
			lPoints.add(new Vector2(0, 0));
		}
		resetPointsCollected();
		currentPlane = Plane.UFO;
		minRot = -10;
		maxRot = 10;
		rotSpeed = 50;
	}

	/**
	 * controlDeathFlash runs in every state, so a flash started at a crash keeps fading after the
	 * level leaves the Game state.
	 */
	@Override
	public void Update(float dt) {
		if (theLevelController.getState() == LevelController.GameState.Game) {
			gameUpdate(dt);
		} else if (theLevelController.getState() == LevelController.GameState.TakingOff) {
			takeOffUpdate(dt);
		}
		controlDeathFlash(dt);
	}

	/**
	 * Steps run in this order: animate, refit the bounding box, handle input or the crash fall,
	 * emit the trail, integrate vertical motion, test collisions, tilt, then rebuild lPoints.
	 * Because lPoints is rebuilt last, collisions this frame use the outline from the previous
	 * frame's pose.
	 */
	private void gameUpdate(float dt) {
		super.Update(dt);
		// The box is padded 5 units wider and 20 taller, starts 10 below the origin-adjusted
		// corner, and is shifted by last frame's yShift. For example, a 52×20 sprite at scale 1
		// gets a 57×40 box.
		updateBoundingBox(position.x - 5 - origin.x * scale.x, position.y - 10
				- origin.y * scale.y + yShift, size.x * scale.x + 5, size.y
				* scale.y + 20);
		if (!hasCrashed) {
			handleInput(dt);
			powerUpControl(dt);
		} else {
			// After a crash no input is read; vSpeed eases back to 0 so the craft drifts at plain
			// gravity, and dir is forced false so it tilts toward maxRot.
			if (vSpeed < 0) {
				vSpeed += 1250 * dt;
			} else {
				vSpeed = 0;
			}
			dir = false;
			// reset does not clear hasCrashed, so the craft stays in this branch until
			// resetTakeOff is called.
			if (position.y < 0) {
				reset();
				position.y = 0;
			}
		}
		if (!hasPowerUp) {
			createTrail(dt);
		} else {
			createPowerupTrail(dt);
		}
		// apply gravity/ physics
		ySpeed = vSpeed + gravity;
		yShift = ySpeed * dt;
		position.y += ySpeed * dt;

		// check for collisions
		checkCollisions(dt);

		// rotate player based on speeds
		if (dir) {
			if (rot > minRot)
				rot -= rotSpeed * dt;
		} else {
			if (rot < maxRot)
				rot += rotSpeed * dt;
		}
		rotation = rot;
		updateCollisionPoints();
	}

	/**
	 * Alpha drops 2 per second, so a full flash at 1 fades out in 0.5 s; it is clamped to 0
	 * instead of going negative.
	 */
	private void controlDeathFlash(float dt) {
		if (doFlash) {
			if (flashImage.getAlpha() - 2 * dt > 0) {
				flashImage.setAlpha(flashImage.getAlpha() - 2 * dt);
			} else {
				doFlash = false;
				flashImage.setAlpha(0);
			}
		}
	}

	/**
	 * Handle the controls and power controls
	 * 
	 * @param dt
	 *            Time between frames
	 */
	private void handleInput(float dt) {
		// touch controls
		if (Input.getTouched()) {
			controlsIsTouch = false;
			powerControlsIsTouch = false;
			// Each active touch ID is checked; powerControlsIsTouch is reset on every pass and
			// never set true here.
			for (int i = 0; i < Input.getTouchNumber(); i++) {
				int currentTouch = Input.getTouchIDs().get(i);
				if (Input.getTouched(currentTouch)) {
					// right controls
					if (Input.getTouchedPosition(currentTouch).x > leftPercent) {
						controlsIsTouch = true;
					}
					// left power controls buttons
					if (Input.getTouchedPosition(currentTouch).x <= leftPercent) {
						controlsIsTouch = true;
					}
				}
			}
		}
		else {
			controlsIsTouch = false;
			powerControlsIsTouch = false;
		}
		handleControls(dt);
	}

	/**
	 * Holding accelerates vSpeed by -1000/s until it passes -550. Releasing recovers it at +1250/s
	 * toward 0. The state also switches animation speed (1 or 5) and trail spacing, and starts or
	 * stops the looping "blades" sound.
	 */
	private void handleControls(float dt) {
		if (controlsIsTouch) {
			// move
			if (vSpeed > -550) {
				vSpeed -= 1000 * dt;
				dir = true;
			}
			animationSpeed = 1;
			trailTimer = 1f;
			// The sound is not started on frames where dt is 0.
			if (dt != 0 && !SoundManager.MusicIsPlaying("blades")) {
				SoundManager.PlayMusic("blades", false);
			}
		} else {
			SoundManager.StopMusic("blades");
			// fall down
			if (vSpeed < 0) {
				vSpeed += 1250 * dt;
				dir = false;
			}
			animationSpeed = 5;
			trailTimer = 3f;
		}
	}

	/**
	 * Before hasTakenOff is set, only the animation and blade sound run while isOn is true, with
	 * no physics or collisions. After take-off, full play logic runs while x slides from 330 back
	 * to 130 at 100 units/s, which takes about 2 s.
	 */
	private void takeOffUpdate(float dt) {
		if (!hasTakenOff) {
			if (isOn) {
				if (dt != 0 && !SoundManager.MusicIsPlaying("blades")) {
					SoundManager.PlayMusic("blades", false);
				}
				super.Update(dt);
			} else {
				if (SoundManager.MusicIsPlaying("blades")) {
					SoundManager.StopMusic("blades");
				}
			}
		} else {
			// game controls
			gameUpdate(dt);
			// move into starting position
			if (position.x > 130) {
				position.x -= 100 * dt;
			}
		}
	}

	/**
	 * Each outline point is offset by position, rotated by rotation degrees around position +
	 * origin, then scaled and shifted by position. At rotation 0 with position (130,200) and
	 * origin (26,10), point (1,3) gives (1+130-156+130, 3+200-210+200) = (105,193).
	 */
	private void updateCollisionPoints() {
		// calculate points
		center.x = position.x + origin.x;
		center.y = position.y + origin.y;
		for (int i = 0; i < points.size; i++) {
			rPoint.x = points.get(i).x + position.x;
			rPoint.y = points.get(i).y + position.y;
			lPoints.get(i).x = (float) (Math.cos(rotation * Math.PI / 180)
					* (rPoint.x - center.x) - Math.sin(rotation * Math.PI / 180)
					* (rPoint.y - center.y));
			lPoints.get(i).y = (float) (Math.sin(rotation * Math.PI / 180)
					* (rPoint.x - center.x) + Math.cos(rotation * Math.PI / 180)
					* (rPoint.y - center.y));
			lPoints.get(i).x = lPoints.get(i).x * scale.x + position.x;
			lPoints.get(i).y = lPoints.get(i).y * scale.y + position.y;
		}
	}

	/**
	 * trailTime only advances while not crashed. UFO trails spawn only during a touch and are
	 * attached to this entity through setupTrail.
	 */
	private void createTrail(float dt) {
		if (!hasCrashed) {
			if (trailTime < trailTimer) {
				trailTime += 10 * dt;
			} else {
				trailTime = 0;
				if (currentPlane != Plane.UFO) {
					PlayerTrail aTrail = PoolController.createPlayerTrail();
					aTrail.setPosition(position.x, position.y);
				} else {
					if (Input.getTouched()) {
						PlayerUFOTrail aTrail = PoolController
								.createPlayerUFOTrail();
						aTrail.setupTrail(this, position.x, position.y);
					}
				}
			}
		}
	}

	/**
	 * Each candidate passes two stages: a cheap bounding-box overlap, then outline edge
	 * intersection. Only active coins are tested. Power-ups have no active check, so anything
	 * still in the scene under "PowerUp" can be collected.
	 */
	private void checkCollisions(float dt) {
		if (!hasCrashed) {
			WallCollisionCheck();
			// check for coin collision
			for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Food")) {
				Food aFood = (Food) aEnt;
				if (aFood.getActive()) {
					if (CollisionHandler.checkRectangleCollision(boundingBox,
							aFood.getBoundingBox())) {
						if (checkLineCollisions(aFood.getCollisionPoints())) {
							aFood.clear();
							createCoinParticle();
							LocalValues.addMoney(aFood.getValue());
							theLevelController.addCoins(aFood.getValue());
							ChallengeTracker.setItemCollected();
							// Counting runs only between countPoints and the next
							// resetPointsCollected.
							if (countPointsCollected) {
								pointsCollected++;
							}
							SoundManager.PlaySound("CollectCoin", false);
							if (hasMagnet) {
								ChallengeTracker.heliMagnetCoinCollected();
							}
						}
					}
				}
			}
			// check for power up collision
			for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
					"PowerUp")) {
				PowerUp aPower = (PowerUp) aEnt;
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aPower.getBoundingBox())) {
					if (checkLineCollisions(aPower.getCollisionPoints())) {
						aPower.clear();
						createPowerupParticles(aPower);
						SoundManager.PlaySound("CollectCoin", false);
						ChallengeTracker.setItemCollected();
						// BigScore never enters the queue; it adds a flat 10 coins to both the
						// stored money and the level total.
						if (aPower.getPowerType() != PowerUp.PowerUpType.BigScore) {
							// When the queue is full the pickup is still cleared and still counted
							// for the challenge, but its type is dropped.
							if (powerUpList.size < maxPowerUpsHeld) {
								powerUpList.add(aPower.getPowerType());
								usePowerUp();
							}
							ChallengeTracker.powerupCollected();
						} else {
							LocalValues.addMoney(10);
							theLevelController.addCoins(10);
						}
					}
				}
			}
		}

		// check for off map
		if (position.y > Renderer.getCameraSize().y) {
			if (!hasShield) {
				if (!hasCrashed) {
					checkBulletChallenge();
					// crashed;
					deathFlash();
					reset();
					SoundManager.PlaySound("crash", false);
				}
			} else {
				// has a shield, keep the plane on screen
				position.y = Renderer.getCameraSize().y;
			}
		}
		// bring plane back on
		if (hasCrashed && crashPos.dst(position) > 100) {
			reset();
		}
		// off bottom
		if (position.y - origin.y < 0) {
			position.y = origin.y;
		}
	}

	/**
	 * Each obstacle type gets the same box-then-outline test, and every hit goes through killed.
	 * Shots are reported with onShot for most types, but walls and piston parts only call killed.
	 * Walls and turbine blades are tested against their speed-adjusted outlines.
	 */
	private void WallCollisionCheck() {
		// check all walls
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Wall")) {
			Wall aWall = (Wall) aEnt;
			// Only walls left of x = 100 are considered.
			if (aWall.getActive() && aWall.getPosition().x < 100) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aWall.getBoundingBox())) {
					if (checkLineCollisions(aWall.getCollisionPointsSpeed())) {
						killed(aWall);
					}
				}
			}
		}
		// check top spinners in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"TopSpinner")) {
			TopSpinner aWall = (TopSpinner) aEnt;
			if (aWall.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aWall.getBoundingBox())) {
					if (checkLineCollisions(aWall.getCollisionPoints())) {
						killed(aWall);
						aWall.onShot();
					}
				}
			}
		}
		// check bottom spinners in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"BottomSpinner")) {
			BottomSpinner aWall = (BottomSpinner) aEnt;
			if (aWall.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aWall.getBoundingBox())) {
					if (checkLineCollisions(aWall.getCollisionPoints())) {
						killed(aWall);
						aWall.onShot();
					}
				}
			}
		}
		// check blockers in the way
		for (BaseEntity aEnt : SceneManager.Scene()
				.getEntityType("Blocker")) {
			Blocker aBlocker = (Blocker) aEnt;
			if (aBlocker.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aBlocker.getBoundingBox())) {
					if (checkLineCollisions(aBlocker.getCollisionPoints())) {
						killed(aBlocker);
						aBlocker.onShot();
						ChallengeTracker.blockerDestroyed();
					}
				}
			}
		}
		// check top spinner blades in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"TopSpinnerBlade")) {
			TopSpinnerBlade aSpinner = (TopSpinnerBlade) aEnt;
			if (aSpinner.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aSpinner.getBoundingBox())) {
					if (checkLineCollisions(aSpinner.getCollisionPoints())) {
						killed(aSpinner);
						aSpinner.onShot();
					}
				}
			}
		}
		// check double spinner blades in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"DoubleSpinnerBlade")) {
			DoubleSpinnerBlade aSpinner = (DoubleSpinnerBlade) aEnt;
			if (aSpinner.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aSpinner.getBoundingBox())) {
					if (checkLineCollisions(aSpinner.getCollisionPoints())) {
						killed(aSpinner);
						aSpinner.onShot();
					}
					// Double spinners have two separate outlines, and each is tested
					// independently.
					if (checkLineCollisions(aSpinner.getCollisionPoints1())) {
						killed(aSpinner);
						aSpinner.onShot();
					}
				}
			}
		}
		// check mine bombs in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("MineBomb")) {
			MineBomb aSpinner = (MineBomb) aEnt;
			if (aSpinner.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aSpinner.getBoundingBox())) {
					if (checkLineCollisions(aSpinner.getCollisionPoints())) {
						killed(aSpinner);
						aSpinner.onShot();
					}
				}
			}
		}
		// check mines in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Mine")) {
			Mine aSpinner = (Mine) aEnt;
			if (aSpinner.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aSpinner.getBoundingBox())) {
					if (checkLineCollisions(aSpinner.getCollisionPoints())) {
						killed(aSpinner);
						aSpinner.onShot();
					}
				}
				// challenge checks
				if (!aSpinner.getHasHitChallenge()
						&& position.dst(aSpinner.getPosition().x,
								aSpinner.getPosition().y) < 100) {
					if (checkLineCollisions(aSpinner
							.getCollisionPointsChallenge())) {
						ChallengeTracker.mineFlownThrew();
						aSpinner.setHasHitChallenge(true);
					}
				}
			}
		}
		// check turbine blades in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"TurbineBlade")) {
			TurbineBlades aBlade = (TurbineBlades) aEnt;
			if (aBlade.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aBlade.getBoundingBox())) {
					if (checkLineCollisions(aBlade.getCollisionPointsSpeed())) {
						killed(aBlade);
						aBlade.onShot();
					}
				}
			}
		}
		// check piston parts in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType(
				"PistonPart")) {
			PistonPart aPiston = (PistonPart) aEnt;
			if (aPiston.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aPiston.getBoundingBox())) {
					if (checkLineCollisions(aPiston.getCollisionPoints())) {
						killed(aPiston);
					}
				}
			}
		}
		// check jets in the way
		for (BaseEntity aEnt : SceneManager.Scene().getEntityType("Jet")) {
			Jet aJet = (Jet) aEnt;
			if (aJet.getActive()) {
				if (CollisionHandler.checkRectangleCollision(boundingBox,
						aJet.getBoundingBox())) {
					if (checkLineCollisions(aJet.getCollisionPoints())) {
						killed(aJet);
						aJet.onShot();
					}
				}
			}
		}
	}

	/**
	 * Check collision between 2 arrays of points
	 * 
	 * @param collisionPoints
	 *            Array of other objects points
	 */
	private boolean checkLineCollisions(Array<Vector2> collisionPoints) {
		// Both point arrays are treated as closed polygons: edge i runs from vertex i to i+1, and
		// the last edge wraps back to vertex 0. Every edge pair is tested, and the method returns
		// on the first intersection. An empty array on either side yields false.
		for (int i = 0; i < lPoints.size; i++) {
			for (int y = 0; y < collisionPoints.size; y++) {
				if (i != lPoints.size - 1) {
					if (y != collisionPoints.size - 1) {
						if (CollisionHandler.checkLineCollision(
								lPoints.get(i), lPoints.get(i + 1),
								collisionPoints.get(y),
								collisionPoints.get(y + 1))) {
							return true;
						}
					} else {
						if (CollisionHandler.checkLineCollision(
								lPoints.get(i), lPoints.get(i + 1),
								collisionPoints.get(y), collisionPoints.get(0))) {
							return true;
						}
					}
				} else {
					if (y != collisionPoints.size - 1) {
						if (CollisionHandler.checkLineCollision(
								lPoints.get(i), lPoints.get(0),
								collisionPoints.get(y),
								collisionPoints.get(y + 1))) {
							return true;
						}
					} else {
						if (CollisionHandler.checkLineCollision(
								lPoints.get(i), lPoints.get(0),
								collisionPoints.get(y), collisionPoints.get(0))) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Check collision between 2 arrays of points accounting for speed
	 * 
	 * @param collisionPoints
	 *            Array of other objects points
	 */
	private boolean checkLineCollisionsSpeed(Array<Vector2> collisionPoints) {
		// Works on a fresh copy of the outline moved back by yShift, approximating the previous
		// frame's vertical position, then runs the same closed-polygon edge test as
		// checkLineCollisions.
		Array<Vector2> newLPoints = new Array<Vector2>();
		for (int j = 0; j < lPoints.size; j++) {
			Vector2 temp = new Vector2();
			temp.x = lPoints.get(j).x;
			temp.y = lPoints.get(j).y - yShift;
			newLPoints.add(temp);
		}
		for (int i = 0; i < newLPoints.size; i++) {
			for (int y = 0; y < collisionPoints.size; y++) {
				if (i != newLPoints.size - 1) {
					if (y != collisionPoints.size - 1) {
						if (CollisionHandler.checkLineCollision(
								newLPoints.get(i), newLPoints.get(i + 1),
								collisionPoints.get(y),
								collisionPoints.get(y + 1))) {
							return true;
						}
					} else {
						if (CollisionHandler.checkLineCollision(
								newLPoints.get(i), newLPoints.get(i + 1),
								collisionPoints.get(y), collisionPoints.get(0))) {
							return true;
						}
					}
				} else {
					if (y != collisionPoints.size - 1) {
						if (CollisionHandler.checkLineCollision(
								newLPoints.get(i), newLPoints.get(0),
								collisionPoints.get(y),
								collisionPoints.get(y + 1))) {
							return true;
						}
					} else {
						if (CollisionHandler.checkLineCollision(
								newLPoints.get(i), newLPoints.get(0),
								collisionPoints.get(y), collisionPoints.get(0))) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Use the power
	 */
	private void usePowerUp() {
		// The queue is first-in first-out, and only its head can start. This runs only right after
		// a pickup is added, so a queued type waits until a later pickup arrives while no power is
		// active.
		if (powerUpList.size > 0) {
			// get powerup type
			PowerUp.PowerUpType aType = powerUpList.get(0);
			if (!hasPowerUp) {
				// can use
				powerUpList.removeIndex(0);
				switch (aType) {
				case Shield:
					// shield
					hasShield = true;
					shieldAnimation.setPosition(position.x - origin.x / 2
							+ 15, position.y - origin.y / 2 + 5);
					// Duration is the powerupTimes entry for this power's upgrade level; level 1,
					// for example, gives 9 seconds.
					shieldTimer = powerupTimes.get(LocalValues
							.getPowerTypeValue("ShieldPower"));
					break;
				case Shrink:
					// shrink
					hasShrink = true;
					shrinkTimer = powerupTimes.get(LocalValues
							.getPowerTypeValue("ShrinkPower"));
					break;
				case Shoot:
					// shoot
					hasShoot = true;
					shootTimer = powerupTimes.get(LocalValues
							.getPowerTypeValue("ShootPower"));
					break;
				case SpeedDown:
					// slow down
					hasSlowDown = true;
					speedDownTimer = powerupTimes.get(LocalValues
							.getPowerTypeValue("SlowPower"));
					// The slow-down also tells the level controller to apply its multiplier mode
					// until the timer expires.
					theLevelController.SetMultiplierPowerUp(true);
					break;
				case Magnet:
					hasMagnet = true;
					magnetTimer = powerupTimes.get(LocalValues
							.getPowerTypeValue("MagnetPower"));
					break;
				default:
					break;
				}
				hasPowerUp = true;
			}
		}
	}

	/**
	 * Control all the power up
	 */
	private void powerUpControl(float dt) {
		// shield controls
		if (hasShield) {
			shieldAnimation.setRotation(rotation);
			shieldAnimation.setPosition(position.x, position.y);
			shieldAnimation.Update(dt);
			// time the time for the shield
			if (shieldTime < shieldTimer) {
				shieldTime += 1 * dt;
			} else {
				shieldTime = 0;
				shieldEnd = true;
			}
			// flash when the shield ends
			if (shieldEnd) {
				if (blinkTime < blinkTimer) {
					blinkTime += 10 * dt;
				} else {
					blinkTime = 0;
					blink = !blink;
				}
				if (shieldEndTime < shieldEndTimer) {
					shieldEndTime += 10 * dt;
				} else {
					shieldEndTime = 0;
					shieldEnd = false;
					hasShield = false;
					hasPowerUp = false;
					blink = true;
				}
			}
		}
		// shrink controls
		if (hasShrink) {
			// Scale shrinks 1 per second down to shrinkAmount.
			if (this.getScale().x > shrinkAmount) {
				this.setScale(this.getXScale() - 1 * dt);
			}
			shrinkTimer -= 1 * dt;
			if (shrinkTimer <= 0) {
				hasShrink = false;
				hasPowerUp = false;
			}
		} else {
			// This recovery runs on every play frame without shrink, so scale regrows at 1 per
			// second after shrink ends or after a reset.
			if (this.getScale().x < 1) {
				this.setScale(this.getXScale() + 1 * dt);
			}
		}
		// speed down controls
		if (hasSlowDown) {
			if (speedDownTimer > 0) {
				speedDownTimer -= 1 * dt;
			} else {
				hasSlowDown = false;
				theLevelController.SetMultiplierPowerUp(false);
				hasPowerUp = false;
			}
		}
		// shoot controls
		if (hasShoot) {
			// The power ends once the timer drops below 0, and bullets fire in the same frame as
			// the check. Each bullet takes the craft's current tilt, with vertical speed rot * 10.
			if (shootTimer >= 0) {
				shootTimer -= 1 * dt;
			} else {
				hasShoot = false;
				hasPowerUp = false;
			}
			if (nextBulletTimer < 0) {
				Bullet aBullet = PoolController.createBullet();
				aBullet.setPosition(this.getPosition().x, this.getPosition().y);
				aBullet.setRotation(rot);
				aBullet.speed.y = rot * 10;
				nextBulletTimer = 1;
			} else {
				nextBulletTimer -= 10 * dt;
			}
		}
		if (hasMagnet) {
			if (magnetTimer > 0) {
				magnetTimer -= 1 * dt;
			} else {
				hasMagnet = false;
				hasPowerUp = false;
			}
		}
	}

	/**
	 * Reset the plane stats when it dies or crashs
	 */
	private void reset() {
		// Saves local values, clears every power flag and timer, resets the level, and forgets
		// which walls or pistons have been hit. hasCrashed and the queued powerUpList are left as
		// they are.
		LocalValues.writeLocal();
		this.setScale(1);
		hasShoot = false;
		shootTimer = 0;
		hasShield = false;
		shieldTime = 0;
		hasShrink = false;
		shrinkTimer = 0;
		hasMagnet = false;
		hasSlowDown = false;
		speedDownTimer = 0;
		theLevelController.resetGame();
		hasPowerUp = false;
		collidedEntites.clear();
		resetPointsCollected();
	}

	/**
	 * Draw
	 */
	@Override
	public void Draw() {
		// The shield overlay is skipped on the off half of each blink, and the flash is drawn only
		// while it is fading.
		super.Draw();
		if (hasShield) {
			if (blink) {
				shieldAnimation.Draw();
			}
		}
		if (doFlash) {
			flashImage.Draw();
		}
	}

	/**
	 * get if the plane is on/ holding touch
	 * 
	 * @return
	 */
	public boolean getIsOn() {
		return isOn;
	}

	/**
	 * turns on the plane
	 */
	public void turnOn() {
		isOn = true;
	}

	/**
	 * turns off the plane
	 */
	public void turnOff() {
		isOn = false;
	}

	/**
	 * Sets the take-off flag rather than reading it; getTakenOff is the reader.
	 */
	public void hasTakenOff() {
		hasTakenOff = true;
	}

	/**
	 * Passes this entity to killed. Its type "Player" is neither Wall nor PistonPart, so this
	 * takes the full crash path unless a shield is up.
	 */
	public void hasCrashed() {
		killed(this);
	}

	public boolean getTakenOff() {
		return hasTakenOff;
	}

	public boolean getHasMagnet() {
		return hasMagnet;
	}

	/**
	 * Reset the plane taking off
	 */
	public void resetTakeOff() {
		// is verticle take off
		if (LocalValues.getSelectedShip().contains("sprHelicopter")
				|| LocalValues.getSelectedShip().contains("sprUFO")) {
			isVerticleTakeOff = true;
		} else {
			isVerticleTakeOff = false;
		}
		// Non-vertical crafts start tilted to -10, the direction dir=true drives toward, while
		// helicopter and UFO start level.
		if (!isVerticleTakeOff) {
			rot = -10;
			rotation = -10;
		} else {
			rot = 0;
			rotation = 0;
		}
		ySpeed = 0;
		// -gravity cancels the constant gravity, so the craft starts with no net vertical speed.
		vSpeed = -gravity;
		trailTime = 3;
		trailTimer = 1f;
		isOn = false;
		// Re-arms crash handling, because killed and deathFlash act only while canFlash is true,
		// and input and collisions only while hasCrashed is false.
		canFlash = true;
		hasCrashed = false;
		resetPlanePosition();
	}

	/**
	 * Reset the plane position
	 */
	private void resetPlanePosition() {
		// x = 330 is where takeOffUpdate later slides the craft back to 130. The y offsets apply
		// per ship name, below the camera top.
		position.x = 330;
		position.y = Renderer.getCameraSize().y - 40;
		if (LocalValues.getSelectedShip().contains("sprHelicopter")) {
			position.y -= 7;
		}
		if (LocalValues.getSelectedShip().contains("sprUFO")) {
			position.y -= 5;
		}
	}

	/**
	 * Set this to count the points of collected coins
	 */
	public void countPoints() {
		// Coin counting stays on until resetPointsCollected, which reset and the outline builders
		// call.
		countPointsCollected = true;
	}

	/**
	 * Get the points collected amount
	 */
	public int getPointsCollected() {
		return pointsCollected;
	}

	/**
	 * Reset the points collected value
	 */
	public void resetPointsCollected() {
		pointsCollected = 0;
		countPointsCollected = false;
	}

	/**
	 * Get the power up list the plane holds
	 */
	public Array<PowerUp.PowerUpType> getPowerList() {
		// Returns the live queue, so callers see and affect its contents directly.
		return powerUpList;
	}

	/**
	 * Turn on the full screen flash on death
	 */
	private void deathFlash() {
		// canFlash makes the flash fire at most once until resetTakeOff re-arms it.
		if (canFlash) {
			doFlash = true;
			flashImage.setAlpha(1);
			canFlash = false;
		}
	}

	/**
	 * When you hit an entity
	 */
	private void killed(final RenderableEntity _collidedEntity) {
		// A shield blocks every crash, and canFlash limits handling to once per life. Walls and
		// piston parts crash the craft only if their type is not yet in collidedEntites. Every
		// other type always does. Even a repeated wall or piston hit still hides the craft, plays
		// the crash sound and records crashPos.
		if (!hasShield) {
			if (canFlash) {
				this.visible = false;
				// anything other than walls and pistons
				if (_collidedEntity.getType() != "Wall"
						&& _collidedEntity.getType() != "PistonPart") {
					hasCrashed = true;
					deathFlash();
					new DebriCreator(position, currentPlane);
					ExplosionController aExplostion = new ExplosionController(
							60, 60, 10, position.x + origin.x / 2, position.y - origin.y);

					SceneManager.Scene().addEntity(aExplostion);
					theLevelController.stopLevel();
				}
				// check for type
				else {
					if (!collidedEntites.contains(_collidedEntity.getType(),
							true)) {
						hasCrashed = true;
						deathFlash();
						collidedEntites.add(_collidedEntity.getType());
						new DebriCreator(position, currentPlane);
						ExplosionController aExplostion = new ExplosionController(
								60, 60, 10, position.x - origin.x / 2, position.y - origin.y);

						SceneManager.Scene().addEntity(aExplostion);
						theLevelController.stopLevel();
					}
				}
				// Cleared even when a repeated wall or piston type skipped the crash, so no later
				// hit is processed in this life.
				canFlash = false;
				SoundManager.PlaySound("crash", false);
				crashPos.x = position.x;
				crashPos.y = position.y;
				checkBulletChallenge();
			}
		}
	}

	/**
	 * Get if the ship has crashed
	 */
	public boolean getHasCrashed() {
		return hasCrashed;
	}

	/**
	 * Check if to set the bullet completed challenge
	 */
	private void checkBulletChallenge() {
		// Crashing while the shoot power is active completes this challenge once.
		if (!ChallengeController.getChallengeCompleted("Deadly Bullets")) {
			if (hasShoot) {
				ChallengeController.setChallengeComplete("Deadly Bullets");
			}
		}
	}
	
	/**
	 * Create the trail coming off of the plane when powerup
	 */
	private void createPowerupTrail(float dt){
		// perc is the fraction of the active power's duration left, and each later if overrides
		// earlier ones, although normally only one is active. Trails spawn at position.y -
		// 2·origin.y plus a random offset below twice the sprite height. With a centred origin
		// that spans one sprite height either side.
		if(powerupTrailTime<powerupTrailTimer){
			powerupTrailTime += 60*dt;
		}
		else{
			powerupTrailTimer = aRandom.nextInt(3);
			powerupTrailTime = 0;
			int type = 0;
			float perc = 0;
			// magnet
			if(hasMagnet){
				perc = magnetTimer/powerupTimes.get(LocalValues.getPowerTypeValue("MagnetPower"));
				type = 0;
			}
			// shoot
			if(hasShoot){
				perc = shootTimer/powerupTimes.get(LocalValues.getPowerTypeValue("ShootPower"));
				type = 1;
			}
			// shrink
			if(hasShrink){
				perc = shrinkTimer/powerupTimes.get(LocalValues.getPowerTypeValue("ShrinkPower"));
				type = 2;
			}
			// shield
			if(hasShield){
				// in normal mode
				if(shieldEndTime==0){
					// The shield fraction is based on shieldTime rising toward shieldTimer. During
					// the blink phase it is forced to 0, so those trails use the base value 0.3.
					perc = (1 - shieldTime / shieldTimer);
				}
				// in blink mode
				else{
					perc = 0;
				}
				type = 3;
			}
			// slow down
			if(hasSlowDown){
				perc = speedDownTimer/powerupTimes.get(LocalValues.getPowerTypeValue("SlowPower"));
				type = 4;
			}
			// create at a percentage from timer
			PowerupTrail aPowerUpTrail = PoolController.createPowerupTrail();
			aPowerUpTrail.setUp(position.x, position.y - origin.y*2 + aRandom.nextInt((int)((sourceRectangle.height)*2)), type, 0.3f + perc);
		}
	}
	
	/**
	 * Create the correct power up particles for when they pick one up
	 * @param aPower
	 */
	private void createPowerupParticles(PowerUp aPower){
		// BigScore reuses the coin burst. Other types fire 18 particles 20° apart, covering a full
		// circle with the texture matching the power.
		String texture = "";
		// big coin
		if (aPower.getPowerType() == PowerUp.PowerUpType.BigScore) {
			createCoinParticle();
		} else {
			// magnet
			if (aPower.getPowerType() == PowerUp.PowerUpType.Magnet) {
				texture = "sprCollectMagnet";
			}
			// shield
			else if (aPower.getPowerType() == PowerUp.PowerUpType.Shield) {
				texture = "sprCollectSheild";
			}
			// shoot
			else if (aPower.getPowerType() == PowerUp.PowerUpType.Shoot) {
				texture = "sprCollectGun";
			}
			// shrink
			else if (aPower.getPowerType() == PowerUp.PowerUpType.Shrink) {
				texture = "sprCollectShrink";
			}
			// slow down
			else if (aPower.getPowerType() == PowerUp.PowerUpType.SpeedDown) {
				texture = "sprCollectScore";
			}
			// create the particles
			for (int i = 0; i < 18; i++) {
				CoinParticle aPart = PoolController.createCoinParticle();
				aPart.setPosition(position.x, position.y);
				aPart.setUpParticle(0, i * 20, this, texture);
			}
		}
	}
	
	/**
	 * Create the coin collection particle
	 */
	private void createCoinParticle(){
		// Five particles 72° apart make a full-circle burst.
		for (int i = 0; i < 5; i++) {
			CoinParticle aPart = PoolController.createCoinParticle();
			aPart.setPosition(position.x, position.y);
			aPart.setUpParticle(1, i * 72, this, "sprCoinCollect2");
		}
	}

	@Override
	public void Delete() {
		// Emptying both outline arrays afterward leaves checkLineCollisions with nothing to test
		// if the entity is still referenced.
		super.Delete();
		points.clear();
		lPoints.clear();
	}
}
