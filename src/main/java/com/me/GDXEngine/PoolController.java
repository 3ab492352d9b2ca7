/*
 * Recycles game entities so that walls, obstacles, trails, particles and similar objects can be
 * reused instead of rebuilt, with one static pool per kind. Each create method takes the oldest
 * pooled object and revives it, or constructs a new one and registers it with the current scene.
 * Each add method puts an object back into its pool, and reset deletes matching scene entities and
 * empties every pool. All state is static and shared by the whole program, and init must run
 * before any other call.
 */
package com.me.GDXEngine;

import com.badlogic.gdx.utils.Array;
import com.me.GDXEngine.Engine.BaseEntity;
import com.me.GDXEngine.Engine.SceneManager;
import com.me.GDXEngine.Obstacles.BackGroundMine;
import com.me.GDXEngine.Obstacles.Blocker;
import com.me.GDXEngine.Obstacles.Jet;
import com.me.GDXEngine.Obstacles.Mine;
import com.me.GDXEngine.Obstacles.MineBomb;
import com.me.GDXEngine.Obstacles.MovingBlocker;
import com.me.GDXEngine.Obstacles.Piston;
import com.me.GDXEngine.Obstacles.Spinners.BottomSpinner;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinner;
import com.me.GDXEngine.Obstacles.Spinners.TopSpinnerBlade;
import com.me.GDXEngine.Obstacles.Turbines.BGBird;
import com.me.GDXEngine.Obstacles.Turbines.BgTurbine;
import com.me.GDXEngine.Obstacles.Turbines.TurbineBase;
import com.me.GDXEngine.Obstacles.Turbines.TurbineBlades;

/**
 * Every member is static, so the class is used directly and never instantiated; all callers share
 * the same pools.
 */
public class PoolController {
	/**
	 * Each field is the idle pool for one entity kind, and the fields stay null until init creates
	 * them. An object sits in a pool between a call to its add method and the next call to its
	 * create method.
	 */
	private static Array<Wall> wallPool;
	private static Array<Food> foodPool;
	private static Array<Blocker> blockerPool;
	private static Array<MovingBlocker> movingBlockerPool;
	private static Array<Bullet> bulletPool;
	private static Array<DecCave> decCavePool;
	private static Array<Mine> minePool;
	private static Array<BackGroundMine> bgMinePool;
	private static Array<MineBomb> mineBombPool;
	private static Array<TurbineBase> turbinePool;
	private static Array<TurbineBlades> turbineBladePool;
	private static Array<BgTurbine> bgTurbinePool;
	private static Array<Piston> pistonPool;
	private static Array<Jet> jetPool;
	private static Array<PlayerTrail> playerTrailPool;
	private static Array<Explosion> explosionPool;
	private static Array<PowerupTrail> powerupTrailPool;
	private static Array<CoinParticle> coinParticlePool;
	private static Array<BGBird> bgBirdPool;
	private static Array<TopSpinner> topSpinnerPool;
	private static Array<TopSpinnerBlade> topSpinnerBladePool;
	private static Array<BottomSpinner> bottomSpinnerPool;
	private static Array<PlayerUFOTrail> playerUFOTrailPool;
	private static Array<MovingBackGround> movingBackGroundPool;
	
	/**
	 * Must be called before reset or any create or add method, because those read size, call clear
	 * or call add on these arrays and would throw NullPointerException while the arrays are null.
	 * Calling it again replaces every pool with a new empty array, which drops whatever was
	 * pooled.
	 */
	public static void init(){
		wallPool = new Array<Wall>();
		foodPool = new Array<Food>();
		blockerPool = new Array<Blocker>();
		movingBlockerPool = new Array<MovingBlocker>();
		playerTrailPool = new Array<PlayerTrail>();
		playerUFOTrailPool = new Array<PlayerUFOTrail>();
		bulletPool = new Array<Bullet>();
		decCavePool = new Array<DecCave>();
		minePool = new Array<Mine>();
		bgMinePool = new Array<BackGroundMine>();
		mineBombPool = new Array<MineBomb>();
		turbinePool = new Array<TurbineBase>();
		turbineBladePool = new Array<TurbineBlades>();
		bgTurbinePool = new Array<BgTurbine>();
		pistonPool = new Array<Piston>();
		jetPool = new Array<Jet>();
		explosionPool = new Array<Explosion>();
		powerupTrailPool = new Array<PowerupTrail>();
		coinParticlePool = new Array<CoinParticle>();
		bgBirdPool = new Array<BGBird>();
		topSpinnerPool = new Array<TopSpinner>();
		topSpinnerBladePool = new Array<TopSpinnerBlade>();
		bottomSpinnerPool = new Array<BottomSpinner>();
		movingBackGroundPool = new Array<MovingBackGround>();
	}
	
	/**
	 * Clears the level in two steps. First it deletes every scene entity whose type string matches
	 * one of the listed names, and then it empties all pools. Pooled objects are therefore no
	 * longer handed out, and later create calls construct fresh ones. Some names here, such as
	 * "Cloud" and "AreaConstantBackGround", have no pool in this class and are only deleted.
	 */
	public static void reset(){
		Array<BaseEntity> allEnts = SceneManager.Scene().getAllEntities();
		
		// Iterates the array returned by the scene and calls Delete on each match. What Delete
		// does to the scene is left to BaseEntity.
		for(BaseEntity aEnt : allEnts){
			if(aEnt.getType() == "Wall")aEnt.Delete();
			if(aEnt.getType() == "WallSmall")aEnt.Delete();
			if(aEnt.getType() == "Blocker")aEnt.Delete();
			if(aEnt.getType() == "Food")aEnt.Delete();
			if(aEnt.getType() == "TopSpinner")aEnt.Delete();
			if(aEnt.getType() == "Cloud")aEnt.Delete();
			if(aEnt.getType() == "PlayerTrail")aEnt.Delete();
			if(aEnt.getType() == "Bullet")aEnt.Delete();
			if(aEnt.getType() == "decCave")aEnt.Delete();	
			if(aEnt.getType() == "MovingBackGround")aEnt.Delete();	
			if(aEnt.getType() == "AreaConstantBackGround")aEnt.Delete();	
			if(aEnt.getType() == "Mine")aEnt.Delete();	
			if(aEnt.getType() == "MineBackground")aEnt.Delete();
			if(aEnt.getType() == "MineBomb")aEnt.Delete();	
			if(aEnt.getType() == "TurbineBlade")aEnt.Delete();	
			if(aEnt.getType() == "TurbineBase")aEnt.Delete();	
			if(aEnt.getType() == "BgTurbine")aEnt.Delete();	
			if(aEnt.getType() == "Piston")aEnt.Delete();	
			if(aEnt.getType() == "Jet")aEnt.Delete();	
			if(aEnt.getType() == "Explosion")aEnt.Delete();	
			if(aEnt.getType() == "PowerupTrail")aEnt.Delete();
			if(aEnt.getType() == "CoinParticle")aEnt.Delete();	
			if(aEnt.getType() == "BGBird")aEnt.Delete();
			if(aEnt.getType() == "TopSpinner")aEnt.Delete();
			if(aEnt.getType() == "TopSpinnerBlade")aEnt.Delete();
			if(aEnt.getType() == "BottomSpinner")aEnt.Delete();
			if(aEnt.getType() == "PlayerUFOTrail")aEnt.Delete();
			if(aEnt.getType() == "MovingBackGround")aEnt.Delete();
		}
		
		// Emptying the pools after the deletions means no reference to a deleted entity stays
		// available for reuse.
		wallPool.clear();
		foodPool.clear();
		blockerPool.clear();
		movingBlockerPool.clear();
		bulletPool.clear();
		decCavePool.clear();
		minePool.clear();
		bgMinePool.clear();
		mineBombPool.clear();
		turbinePool.clear();
		turbineBladePool.clear();
		bgTurbinePool.clear();
		pistonPool.clear();
		jetPool.clear();
		explosionPool.clear();
		powerupTrailPool.clear();
		coinParticlePool.clear();
		bgBirdPool.clear();
		topSpinnerPool.clear();
		topSpinnerBladePool.clear();
		bottomSpinnerPool.clear();
		playerTrailPool.clear();
		playerUFOTrailPool.clear();
		movingBackGroundPool.clear();
	}
	
	/**
	 * Reuses the oldest pooled Wall or builds a new one. Unlike most kinds here, a reused Wall is
	 * added to the scene again and has no reset call, so it keeps whatever state it had when it
	 * was pooled.
	 */
	public static Wall createWall(){
		Wall aWall = null;
		// The pool is FIFO. With a pool of [a, b], get(0) returns a and removeIndex(0) leaves [b],
		// so the object pooled earliest is handed out first.
		if(wallPool.size > 0){
			aWall = wallPool.get(0);
			wallPool.removeIndex(0);
			SceneManager.Scene().addEntity(aWall);
		}else{
			aWall = new Wall();
			SceneManager.Scene().addEntity(aWall);
		}
		return aWall;
	}
	
	/**
	 * Appends to the end of the pool with no duplicate check. A Wall added twice would be returned
	 * by two separate createWall calls.
	 */
	public static void addToWallPool(Wall _aWall){
		wallPool.add(_aWall);
	}
	
	/**
	 * Same FIFO reuse as createWall, but a reused Food is revived with reset() and is not added to
	 * the scene again. Only a newly built Food is registered with the scene.
	 */
	public static Food createFood(){
		Food aFood = null;
		if(foodPool.size > 0){
			aFood = foodPool.get(0);
			foodPool.removeIndex(0);
			aFood.reset();
		}else{
			aFood = new Food();
			SceneManager.Scene().addEntity(aFood);
		}
		
		return aFood;
	}
	
	public static void addToFoodPool(Food _aFood){
		foodPool.add(_aFood);
	}
	
	/**
	 * Builds new instances from a fixed sprite name and atlas path. Neither branch calls
	 * addEntity, so registration with the scene is left to the MovingBackGround itself or to the
	 * caller.
	 */
	public static MovingBackGround createMovingBackGround(){
		MovingBackGround aMovingBackGround = null;
		if(movingBackGroundPool.size > 0){
			aMovingBackGround = movingBackGroundPool.get(0);
			movingBackGroundPool.removeIndex(0);
			aMovingBackGround.reset();
		}else{
			aMovingBackGround = new MovingBackGround("sprBulletRocket","data/Atlas/pack1.pack");
		}
		
		return aMovingBackGround;
	}
	
	public static void addToMovingBackGroundPool(MovingBackGround _aMovingBackGround){
		movingBackGroundPool.add(_aMovingBackGround);
	}
	
	/**
	 * Follows the common pattern: a pooled Blocker is taken from the front and reset(), and only a
	 * newly constructed one is added to the scene.
	 */
	public static Blocker createBlocker(){
		Blocker aBlocker = null;
		
		if(blockerPool.size > 0){
			aBlocker = blockerPool.get(0);
			blockerPool.removeIndex(0);
			aBlocker.reset();
		}else{
			aBlocker = new Blocker();
			SceneManager.Scene().addEntity(aBlocker);
		}
		
		return aBlocker;
	}
	
	public static void addToBlockerPool(Blocker _ablocker){
		blockerPool.add(_ablocker);
	}
	
	/**
	 * Same pattern as createBlocker, but for the separate MovingBlocker pool.
	 */
	public static MovingBlocker createMovingBlocker(){
		MovingBlocker aMovingBlocker = null;
		
		if(movingBlockerPool.size > 0){
			aMovingBlocker = movingBlockerPool.get(0);
			movingBlockerPool.removeIndex(0);
			aMovingBlocker.reset();
		}else{
			aMovingBlocker = new MovingBlocker();
			SceneManager.Scene().addEntity(aMovingBlocker);
		}
		
		return aMovingBlocker;
	}
	
	public static void addToMovingBlockerPool(MovingBlocker _aMovingBlocker){
		movingBlockerPool.add(_aMovingBlocker);
	}
	
	
	/**
	 * Trail pieces use the same reuse path. A reused PlayerTrail gets reset(), and a new one is
	 * added to the scene once, at construction.
	 */
	public static PlayerTrail createPlayerTrail(){
		PlayerTrail aPlayerTrail = null;
		
		if(playerTrailPool.size > 0){
			aPlayerTrail = playerTrailPool.get(0);
			playerTrailPool.removeIndex(0);
			aPlayerTrail.reset();
		}else{
			aPlayerTrail = new PlayerTrail();
			SceneManager.Scene().addEntity(aPlayerTrail);
		}
		
		return aPlayerTrail;
	}
	
	public static void addToPlayerTrailPool(PlayerTrail _aPlayerTrail){
		playerTrailPool.add(_aPlayerTrail);
	}
	
	/**
	 * Kept in its own pool, separate from PlayerTrail, so the two trail kinds are never handed out
	 * in place of each other.
	 */
	public static PlayerUFOTrail createPlayerUFOTrail(){
		PlayerUFOTrail aPlayerUFOTrail = null;
		
		if(playerUFOTrailPool.size > 0){
			aPlayerUFOTrail = playerUFOTrailPool.get(0);
			playerUFOTrailPool.removeIndex(0);
			aPlayerUFOTrail.reset();
		}else{
			aPlayerUFOTrail = new PlayerUFOTrail();
			SceneManager.Scene().addEntity(aPlayerUFOTrail);
		}
		
		return aPlayerUFOTrail;
	}
	
	public static void addToPlayerUFOTrailPool(PlayerUFOTrail _aPlayerUFOTrail){
		playerUFOTrailPool.add(_aPlayerUFOTrail);
	}
	
	/**
	 * A reused blade is reset() without being added to the scene again. Only a new blade is
	 * registered.
	 */
	public static TopSpinnerBlade createTopSpinnerBlade(){
		TopSpinnerBlade aSpinner;
		
		if(topSpinnerBladePool.size > 0){
			aSpinner = topSpinnerBladePool.get(0);
			topSpinnerBladePool.removeIndex(0);
			aSpinner.reset();
		}else{
			aSpinner = new TopSpinnerBlade();
			SceneManager.Scene().addEntity(aSpinner);
		}
		
		return aSpinner;
	}
	
	public static void addTopSpinnerBladeToPool(TopSpinnerBlade _aSpinner){
		topSpinnerBladePool.add(_aSpinner);
	}
	
	/**
	 * The generation type is passed either to reset on a pooled spinner or to the constructor on a
	 * new one, so both paths configure the spinner the same way.
	 */
	public static TopSpinner createTopSpinner(int _genType){
		TopSpinner aSpinner;
		
		if(topSpinnerPool.size > 0){
			aSpinner = topSpinnerPool.get(0);
			topSpinnerPool.removeIndex(0);
			// A pooled TopSpinner is added to the scene before reset(_genType) runs, so reset
			// already runs on an entity that is in the scene.
			SceneManager.Scene().addEntity(aSpinner);
			aSpinner.reset(_genType);
		}else{
			aSpinner = new TopSpinner(_genType);
			SceneManager.Scene().addEntity(aSpinner);
		}
		
		return aSpinner;
	}
	
	public static void addTopSpinnerToPool(TopSpinner _aSpinner){
		topSpinnerPool.add(_aSpinner);
	}
	
	/**
	 * Mirrors createTopSpinner: a pooled BottomSpinner is added to the scene first and then reset
	 * with _genType, and a new one is constructed with _genType and added.
	 */
	public static BottomSpinner createBottomSpinner(int _genType){
		BottomSpinner aSpinner;
		
		if(bottomSpinnerPool.size > 0){
			aSpinner = bottomSpinnerPool.get(0);
			bottomSpinnerPool.removeIndex(0);
			SceneManager.Scene().addEntity(aSpinner);
			aSpinner.reset(_genType);
		}else{
			aSpinner = new BottomSpinner(_genType);
			SceneManager.Scene().addEntity(aSpinner);
		}
		
		return aSpinner;
	}
	
	public static void addBottomSpinnerToPool(BottomSpinner _aSpinner){
		bottomSpinnerPool.add(_aSpinner);
	}
	
	/**
	 * Has no pool. Every call constructs a new PowerUp and adds it to the scene.
	 */
	public static PowerUp createPowerUp(){
		PowerUp aPower = new PowerUp();
		SceneManager.Scene().addEntity(aPower);
		return aPower;
	}
	
	public static void addToBulletPool(Bullet _aBullet){
		bulletPool.add(_aBullet);
	}
	
	/**
	 * FIFO reuse with reset() for pooled bullets. A new Bullet is added to the scene only when the
	 * pool is empty.
	 */
	public static Bullet createBullet(){
		Bullet aBullet;
		
		if(bulletPool.size > 0){
			aBullet = bulletPool.get(0);
			bulletPool.removeIndex(0);
			aBullet.reset();
		}else{
			aBullet = new Bullet();
			SceneManager.Scene().addEntity(aBullet);
		}
		
		return aBullet;
	}
	
	public static void addToDecCavePool(DecCave _aCave){
		decCavePool.add(_aCave);
	}
	
	/**
	 * The boolean _type goes to reset on reuse or to the constructor on creation, so a recycled
	 * cave can change type between uses.
	 */
	public static DecCave createDecCave(boolean _type){
		DecCave aCave;
		if(decCavePool.size > 0){
			aCave = decCavePool.get(0);
			decCavePool.removeIndex(0);
			aCave.reset(_type);
		}else{
			aCave = new DecCave(_type);
			SceneManager.Scene().addEntity(aCave);
		}
		
		return aCave;
	}
	
	/**
	 * Mine, BackGroundMine and MineBomb each have their own pool and use the common
	 * reset-or-construct pattern.
	 */
	public static Mine createMine(){
		Mine amine;
		if(minePool.size > 0){
			amine = minePool.get(0);
			minePool.removeIndex(0);
			amine.reset();
		}else{
			amine = new Mine();
			SceneManager.Scene().addEntity(amine);
		}
		return amine;
	}
	
	public static void addToMinePool(Mine _aMine){
		minePool.add(_aMine);
	}
	
	public static BackGroundMine createBGMine(){
		BackGroundMine amine;
		if(bgMinePool.size > 0){
			amine = bgMinePool.get(0);
			bgMinePool.removeIndex(0);
			amine.reset();
		}else{
			amine = new BackGroundMine();
			SceneManager.Scene().addEntity(amine);
		}
		return amine;
	}
	
	public static void addToBGMinePool(BackGroundMine _aMine){
		bgMinePool.add(_aMine);
	}
	
	public static MineBomb createMineBomb(){
		MineBomb amine;
		if(mineBombPool.size > 0){
			amine = mineBombPool.get(0);
			mineBombPool.removeIndex(0);
			amine.reset();
		}else{
			amine = new MineBomb();
			SceneManager.Scene().addEntity(amine);
		}
		return amine;
	}
	
	public static void addToMineBombPool(MineBomb _aMine){
		mineBombPool.add(_aMine);
	}
	
	/**
	 * TurbineBase, TurbineBlades and BgTurbine are pooled separately, so a base and its blades are
	 * created through two independent calls.
	 */
	public static TurbineBase createTurbine(){
		TurbineBase aTurbine;
		if(turbinePool.size > 0){
			aTurbine = turbinePool.get(0);
			turbinePool.removeIndex(0);
			aTurbine.reset();
		}else{
			aTurbine = new TurbineBase();
			SceneManager.Scene().addEntity(aTurbine);
		}
		return aTurbine;
	}
	
	public static void addToTurbinePool(TurbineBase _aTurbine){
		turbinePool.add(_aTurbine);
	}
	
	public static TurbineBlades createTurbineBlade(){
		TurbineBlades aTurbine;
		if(turbineBladePool.size > 0){
			aTurbine = turbineBladePool.get(0);
			turbineBladePool.removeIndex(0);
			aTurbine.reset();
		}else{
			aTurbine = new TurbineBlades();
			SceneManager.Scene().addEntity(aTurbine);
		}
		return aTurbine;
	}
	
	public static void addToTurbineBladePool(TurbineBlades _aTurbine){
		turbineBladePool.add(_aTurbine);
	}
	
	public static BgTurbine createBgTurbine(){
		BgTurbine aTurbine;
		if(bgTurbinePool.size > 0){
			aTurbine = bgTurbinePool.get(0);
			bgTurbinePool.removeIndex(0);
			aTurbine.reset();
		}else{
			aTurbine = new BgTurbine();
			SceneManager.Scene().addEntity(aTurbine);
		}
		return aTurbine;
	}
	
	public static void addToBgTurbinePool(BgTurbine _aTurbine){
		bgTurbinePool.add(_aTurbine);
	}
	
	/**
	 * A reused Piston is reset() and only a newly built one is added to the scene. The Jet pool
	 * below works the same way.
	 */
	public static Piston createPiston(){
		Piston aPiston;
		if(pistonPool.size > 0){
			aPiston = pistonPool.get(0);
			pistonPool.removeIndex(0);
			aPiston.reset();
		}else{
			aPiston = new Piston();
			SceneManager.Scene().addEntity(aPiston);
		}
		return aPiston;
	}
	
	public static void addToPistonPool(Piston _aPiston){
		pistonPool.add(_aPiston);
	}
	
	public static Jet createJet(){
		Jet aJet;
		if(jetPool.size > 0){
			aJet = jetPool.get(0);
			jetPool.removeIndex(0);
			aJet.reset();
		}else{
			aJet = new Jet();
			SceneManager.Scene().addEntity(aJet);
		}
		return aJet;
	}
	
	public static void addToJetPool(Jet _aJet){
		jetPool.add(_aJet);
	}
	
	/**
	 * Explosions follow the same pattern: taken from the front of the pool and reset(), or
	 * constructed and added to the scene.
	 */
	public static Explosion createExplosion(){
		Explosion aExplosion;
		if(explosionPool.size > 0){
			aExplosion = explosionPool.get(0);
			explosionPool.removeIndex(0);
			aExplosion.reset();
		}else{
			aExplosion = new Explosion();
			SceneManager.Scene().addEntity(aExplosion);
		}
		return aExplosion;
	}
	
	public static void addToExplosionPool(Explosion _aExplosion){
		explosionPool.add(_aExplosion);
	}
	
	public static PowerupTrail createPowerupTrail(){
		PowerupTrail aPowerupTrail;
		if(powerupTrailPool.size > 0){
			aPowerupTrail = powerupTrailPool.get(0);
			powerupTrailPool.removeIndex(0);
			aPowerupTrail.reset();
		}else{
			aPowerupTrail = new PowerupTrail();
			SceneManager.Scene().addEntity(aPowerupTrail);
		}
		return aPowerupTrail;
	}
	
	public static void addToPowerupTrailPool(PowerupTrail _aPowerupTrail){
		powerupTrailPool.add(_aPowerupTrail);
	}
	
	/**
	 * Coin particles use the common path. When the pool is empty, every call adds one more new
	 * particle to the scene.
	 */
	public static CoinParticle createCoinParticle(){
		CoinParticle aCoinParticle;
		if(coinParticlePool.size > 0){
			aCoinParticle = coinParticlePool.get(0);
			coinParticlePool.removeIndex(0);
			aCoinParticle.reset();
		}else{
			aCoinParticle = new CoinParticle();
			SceneManager.Scene().addEntity(aCoinParticle);
		}
		return aCoinParticle;
	}
	
	public static void addToCoinParticlePool(CoinParticle _aCoinParticle){
		coinParticlePool.add(_aCoinParticle);
	}
	
	/**
	 * A reused BGBird is reset() and a new one is added to the scene. Like every pool here, this
	 * one holds only what addToBGBirdPool has put in since the last reset or init.
	 */
	public static BGBird createBGBird(){
		BGBird aBGBird;
		if(bgBirdPool.size > 0){
			aBGBird = bgBirdPool.get(0);
			bgBirdPool.removeIndex(0);
			aBGBird.reset();
		}else{
			aBGBird = new BGBird();
			SceneManager.Scene().addEntity(aBGBird);
		}
		return aBGBird;
	}
	
	public static void addToBGBirdPool(BGBird _aBGBird){
		bgBirdPool.add(_aBGBird);
	}
}
