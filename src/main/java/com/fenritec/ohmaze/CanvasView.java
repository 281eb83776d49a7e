/*
 * Draws one screen of a tile maze game: the player's sprite, an optional bee, and a grid of walls,
 * a finish tile, colored locks and keys and a numbered piece. The constructor does all setup in
 * one pass. It picks a theme from the level, then a tile size and a matching set of drawable ids
 * from the screen width in dp, then decodes every bitmap that onDraw needs. onDraw reads positions
 * from the shared Me and Bee objects and the shared lines grid, scales each one by the display
 * density and blits the bitmaps, while setDir picks which player sprite is used.
 */
package com.fenritec.ohmaze;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Nothing in this class decodes a bitmap after the constructor, so a different level, theme or
 * character needs a new instance.
 */
public class CanvasView extends View {
    
    
    public int width;
    public int height;
    public int sh;
    
    /**
     * Offscreen bitmap matching the view size; it stays null until the first onSizeChanged and is
     * replaced on every later size change.
     */
    public Bitmap  mBitmap;
    private Canvas  mCanvas;
    private Path    mPath;
    private Paint   paint;
    
    /**
     * Player sprite selector written by setDir: 1 left, 2 right, 3 up, 4 down, and any other
     * value, 0 included, the forward-facing sprite.
     */
    private int dir;
    private static final float TOLERANCE = 5;
    Context context;	
    /**
     * Maze grid indexed lines[row][column], so the first index is y and the second is x; the cell
     * codes decide which bitmap onDraw paints in each cell.
     */
    int[][] lines;
    /**
     * Column count that onDraw walks, with fy as the row count; the constructor sets both to 6, so
     * lines must have at least 6 rows of at least 6 columns or the draw loop indexes past the
     * array.
     */
    public int fx;	
    public int fy;	
    /**
     * Tile side in dp, picked from the screen width in the constructor; hw, qw and tw derive from
     * it.
     */
    public int sw;	
    public int hw;	
    public int qw;	
    public int tw;	
    /**
     * Offset in dp added to every x position before scaling, with zy doing the same for y; both
     * start at 0, so sprites and tiles shift together when either changes.
     */
    public int zx;
	public int zy;
	Me me;
	/**
	 * Grid cell, with c1y below, whose code decides the one piece bitmap that gets decoded.
	 */
	int c1x;
	int c1y;
	/**
	 * Screen width in pixels; the constructor divides it by density to choose the tile size
	 * bucket.
	 */
	public int swidth;
	public int sheight;
	/**
	 * The bee is drawn only while both of these are nonzero, so a value of 0 in either hides it.
	 */
	public int bbx, bby;
	private int mx;
	/**
	 * onDraw copies my and paints only grid rows whose index is below it.
	 */
	private int my;
	Bee bee;
	/**
	 * 1, 2 or 3; it only changes which wall drawable is chosen.
	 */
	int theme;
	private int lvln;
    boolean themed;
    
    //drawable resource ids, chosen by screen width
    int drme;
    int drmedown;
    int drmeleft;
    int drmeright;
    int drmeup;
    int drdog;
    int drdogdown;
    int drdogleft;
    int drdogright;
    int drdogup;
    int drcat;
    int drcatdown;
    int drcatleft;
    int drcatright;
    int drcatup;
    int drwall;
    int drfinish;
    int drfinish2;
    int drfinish3;
    int drfinish4;
    int drlockblue;
    int drlockred;
    int drlockgreen;
    int drkeyblue;
    int drkeyred;
    int drkeygreen;
    int drc1;
    int drc2;
    int drc3;
    int drc4;
    int drc5;
    int drc6;
    int drc7;
    int drc8;
    int drc9;
    int drc10;
    int drc11;
    int drc12;
    int drbeeup;
    int drbeeleft;
    int drbeeright;
    int drbeedown;
    
    //creating bitmaps
    //square
    public Bitmap wall ;

    //finish
    public Bitmap finish;

    //locks and keys
    public Bitmap redlock;
    public Bitmap bluelock;
    public Bitmap greenlock;
    public Bitmap redkey;
    public Bitmap bluekey;
    public Bitmap greenkey;

    //pieces

    public Bitmap c12;
    public Bitmap c11;
    public Bitmap c10;
    public Bitmap c9;
    public Bitmap c8;
    public Bitmap c7;
    public Bitmap c6;
    public Bitmap c5;
    public Bitmap c4;
    public Bitmap c3;
    public Bitmap c2;
    public Bitmap c1;
    
    //Bee
  	public Bitmap pbeeup;
  	public Bitmap pbeedown;
  	public Bitmap pbeeleft;
  	public Bitmap pbeeright;

    
	/**
	 * 2 selects the cat sprites, 3 the dog sprites, and any other value the me sprites.
	 */
	private int character;
	/**
	 * Screen density factor from the display metrics; every dp position is multiplied by it at
	 * draw time to get pixels.
	 */
	float density;

    //character bitmaps
 
    public Bitmap pme;
    public Bitmap pmeleft;
    public Bitmap pmeright;
    public Bitmap pmeup;
    public Bitmap pmedown;
    //pieces
    boolean c1Loaded = false;
    boolean c2Loaded = false;
    boolean c3Loaded = false;
    boolean c4Loaded = false;
    boolean c5Loaded = false;
    boolean c6Loaded = false;
    boolean c7Loaded = false;
    boolean c8Loaded = false;
    boolean c9Loaded = false;
    boolean c10Loaded = false;
    boolean c11Loaded = false;
    boolean c12Loaded = false;
    
  
    /**
     * lines2 is the maze grid, scrollx and scrolly become mx and my, check picks the character,
     * swidth2 is the screen width in pixels, bbx2 and bby2 gate the bee, ix and iy name the piece
     * cell, level drives the theme and the finish image, and isTheme turns theming on.
     */
    public CanvasView(Context context, int[][] lines2, Me me2, int scrollx, int scrolly, int check, int swidth2, int sheight2, int bbx2, int bby2, Bee bee2, int ix, int iy, int level, boolean isTheme) {
        super(context);

        themed = isTheme;
        swidth = swidth2;
        sheight = sheight2;
        bbx = bbx2;
        bby = bby2;
        lvln = level;
        // Levels are banded in sixteens when theming is on: level 10 gives theme 1, level 20 gives
        // theme 2 and level 40 gives theme 3. With theming off every level uses theme 1.
        if(themed){
         if (lvln <= 16) {
         	theme = 1;
         } else if(lvln <= 32){
         	theme = 2;
         } else {
         	theme = 3;
         }   
        } else {
        	theme = 1;
        }
        
        bee = bee2;
        // The resources must already be reachable here, because density is read before any bitmap
        // is decoded.
        density = this.getResources().getDisplayMetrics().density;
        // Converting to dp makes the bucket depend on physical width rather than pixel count: 1080
        // px at density 3.0 gives 360 dp, and 720 px at density 2.0 also gives 360 dp.
        float dpWidth = swidth/density;

        c1x = ix;
        c1y = iy;




        // Buckets are tested in rising order, so the first bound that holds wins: up to 240 dp
        // gives 24, up to 320 gives 32, up to 410 gives 40, up to 760 gives 48 and up to 4000
        // gives 60. The 360 dp example lands in the third bucket, with sw 40 and the _mdpi
        // drawables.
        if (dpWidth <= 240) 
        {
        	sw = 24;
        	
        	drme = R.drawable.me_ldpi;
        	drmedown = R.drawable.medown_ldpi;
        	drmeleft = R.drawable.meleft_ldpi;
        	drmeright = R.drawable.meright_ldpi;
        	drmeup = R.drawable.meup_ldpi;
        	
        	drdog = R.drawable.dog_ldpi;
        	drdogdown = R.drawable.dogdown_ldpi;
        	drdogleft = R.drawable.dogleft_ldpi;
        	drdogright = R.drawable.dogright_ldpi;
        	drdogup = R.drawable.dogup_ldpi;
        	
        	drcat = R.drawable.cat_ldpi;
        	drcatdown = R.drawable.catdown_ldpi;
        	drcatleft = R.drawable.catleft_ldpi;
        	drcatright = R.drawable.catright_ldpi;
        	drcatup = R.drawable.catup_ldpi;
        	
        	drwall = R.drawable.wall_ldpi;
        	drfinish = R.drawable.finish_ldpi;
        	drfinish2 = R.drawable.finish2_ldpi;
        	drfinish3 = R.drawable.finish3_ldpi;
        	drfinish4 = R.drawable.finish4_ldpi;
        	
        	drlockblue = R.drawable.lock_blue_ldpi;
        	drlockred = R.drawable.lock_red_ldpi;
        	drlockgreen = R.drawable.lock_green_ldpi;
        	
        	drkeyblue = R.drawable.key_blue_ldpi;
        	drkeyred = R.drawable.key_red_ldpi;
        	drkeygreen = R.drawable.key_green_ldpi;
        	
        	
        	drc1 = R.drawable.p1_ldpi;
        	drc2 = R.drawable.p2_ldpi;
        	drc3 = R.drawable.p3_ldpi;
        	drc4 = R.drawable.p4_ldpi;
        	drc5 = R.drawable.p5_ldpi;
        	drc6 = R.drawable.p6_ldpi;
        	drc7 = R.drawable.p7_ldpi;
        	drc8 = R.drawable.p8_ldpi;
        	drc9 = R.drawable.p9_ldpi;
        	drc10 = R.drawable.p10_ldpi;
        	drc11 = R.drawable.p11_ldpi;
        	drc12 = R.drawable.p12_ldpi;
        	
        	//Bee
        	drbeeup = R.drawable.bee_up_ldpi;
        	drbeeleft = R.drawable.bee_left_ldpi;
        	drbeeright = R.drawable.bee_right_ldpi;
        	drbeedown = R.drawable.bee_down_ldpi;
        	
        	
        	// The theme only swaps the wall drawable; the finish, lock, key, piece and character
        	// images are the same for every theme.
        	if (theme == 2) {
        	 drwall = R.drawable.wall2_ldpi;
        	} else if (theme == 3) {
            	drwall = R.drawable.wall3_ldpi;
            } 
        	
    	} else if (dpWidth <= 320) 
        {
    		sw = 32;
    		
    		drme = R.drawable.me_lmdpi;
        	drmedown = R.drawable.medown_lmdpi;
        	drmeleft = R.drawable.meleft_lmdpi;
        	drmeright = R.drawable.meright_lmdpi;
        	drmeup = R.drawable.meup_lmdpi;
        	
        	drdog = R.drawable.dog_lmdpi;
        	drdogdown = R.drawable.dogdown_lmdpi;
        	drdogleft = R.drawable.dogleft_lmdpi;
        	drdogright = R.drawable.dogright_lmdpi;
        	drdogup = R.drawable.dogup_lmdpi;
        	
        	drcat = R.drawable.cat_lmdpi;
        	drcatdown = R.drawable.catdown_lmdpi;
        	drcatleft = R.drawable.catleft_lmdpi;
        	drcatright = R.drawable.catright_lmdpi;
        	drcatup = R.drawable.catup_lmdpi;
        	
        	drwall = R.drawable.wall_lmdpi;
        	drfinish = R.drawable.finish_lmdpi;
        	drfinish2 = R.drawable.finish2_lmdpi;
        	drfinish3 = R.drawable.finish3_lmdpi;
        	drfinish4 = R.drawable.finish4_lmdpi;
        	
        	
        	drlockblue = R.drawable.lock_blue_lmdpi;
        	drlockred = R.drawable.lock_red_lmdpi;
        	drlockgreen = R.drawable.lock_green_lmdpi;
        	
        	drkeyblue = R.drawable.key_blue_lmdpi;
        	drkeyred = R.drawable.key_red_lmdpi;
        	drkeygreen = R.drawable.key_green_lmdpi;
        	
        	
        	drc1 = R.drawable.p1_lmdpi;
        	drc2 = R.drawable.p2_lmdpi;
        	drc3 = R.drawable.p3_lmdpi;
        	drc4 = R.drawable.p4_lmdpi;
        	drc5 = R.drawable.p5_lmdpi;
        	drc6 = R.drawable.p6_lmdpi;
        	drc7 = R.drawable.p7_lmdpi;
        	drc8 = R.drawable.p8_lmdpi;
        	drc9 = R.drawable.p9_lmdpi;
        	drc10 = R.drawable.p10_lmdpi;
        	drc11 = R.drawable.p11_lmdpi;
        	drc12 = R.drawable.p12_lmdpi;
            
        	
        	//Bee
        	drbeeup = R.drawable.bee_up_lmdpi;
        	drbeeleft = R.drawable.bee_left_lmdpi;
        	drbeeright = R.drawable.bee_right_lmdpi;
        	drbeedown = R.drawable.bee_down_lmdpi;
        	
            if (theme == 2) {
            	drwall = R.drawable.wall2_lmdpi;
            } else if (theme == 3) {
            	drwall = R.drawable.wall3_lmdpi;
            } 
        
    	} else if (dpWidth <= 410) 
        {
    		sw = 40;
    		
    		drme = R.drawable.me_mdpi;
        	drmedown = R.drawable.medown_mdpi;
        	drmeleft = R.drawable.meleft_mdpi;
        	drmeright = R.drawable.meright_mdpi;
        	drmeup = R.drawable.meup_mdpi;
        	
        	drdog = R.drawable.dog_mdpi;
        	drdogdown = R.drawable.dogdown_mdpi;
        	drdogleft = R.drawable.dogleft_mdpi;
        	drdogright = R.drawable.dogright_mdpi;
        	drdogup = R.drawable.dogup_mdpi;
        	
        	drcat = R.drawable.cat_mdpi;
        	drcatdown = R.drawable.catdown_mdpi;
        	drcatleft = R.drawable.catleft_mdpi;
        	drcatright = R.drawable.catright_mdpi;
        	drcatup = R.drawable.catup_mdpi;

        	drwall = R.drawable.wall_mdpi;
        	drfinish = R.drawable.finish_mdpi;
        	drfinish2 = R.drawable.finish2_mdpi;
        	drfinish3 = R.drawable.finish3_mdpi;
        	drfinish4 = R.drawable.finish4_mdpi;
        	
        	
        	drlockblue = R.drawable.lock_blue_mdpi;
        	drlockred = R.drawable.lock_red_mdpi;
        	drlockgreen = R.drawable.lock_green_mdpi;
        	
        	drkeyblue = R.drawable.key_blue_mdpi;
        	drkeyred = R.drawable.key_red_mdpi;
        	drkeygreen = R.drawable.key_green_mdpi;
        	
        	
        	drc1 = R.drawable.p1_mdpi;
        	drc2 = R.drawable.p2_mdpi;
        	drc3 = R.drawable.p3_mdpi;
        	drc4 = R.drawable.p4_mdpi;
        	drc5 = R.drawable.p5_mdpi;
        	drc6 = R.drawable.p6_mdpi;
        	drc7 = R.drawable.p7_mdpi;
        	drc8 = R.drawable.p8_mdpi;
        	drc9 = R.drawable.p9_mdpi;
        	drc10 = R.drawable.p10_mdpi;
        	drc11 = R.drawable.p11_mdpi;
        	drc12 = R.drawable.p12_mdpi;
            
        	
        	//Bee
        	drbeeup = R.drawable.bee_up_mdpi;
        	drbeeleft = R.drawable.bee_left_mdpi;
        	drbeeright = R.drawable.bee_right_mdpi;
        	drbeedown = R.drawable.bee_down_mdpi;
        	
        	 if (theme == 2) {
             	drwall = R.drawable.wall2_mdpi;
             } else if (theme == 3) {
             	drwall = R.drawable.wall3_mdpi;
             } 
        	
    	} else if (dpWidth <= 760) 
        {
    		sw = 48;
    		
    		drme = R.drawable.me;
        	drmedown = R.drawable.medown;
        	drmeleft = R.drawable.meleft;
        	drmeright = R.drawable.meright;
        	drmeup = R.drawable.meup;
        	
        	drdog = R.drawable.dog;
        	drdogdown = R.drawable.dogdown;
        	drdogleft = R.drawable.dogleft;
        	drdogright = R.drawable.dogright;
        	drdogup = R.drawable.dogup;
        	
        	drcat = R.drawable.cat;
        	drcatdown = R.drawable.catdown;
        	drcatleft = R.drawable.catleft;
        	drcatright = R.drawable.catright;
        	drcatup = R.drawable.catup;
        	drwall = R.drawable.wall;


        	drfinish = R.drawable.finish;
        	drfinish2 = R.drawable.finish2;
        	drfinish3 = R.drawable.finish3;
        	drfinish4 = R.drawable.finish4;
        	
        	
        	drlockblue = R.drawable.lock_blue;
        	drlockred = R.drawable.lock_red;
        	drlockgreen = R.drawable.lock_green;
        	
        	drkeyblue = R.drawable.key_blue;
        	drkeyred = R.drawable.key_red;
        	drkeygreen = R.drawable.key_green;
        	
        	
        	drc1 = R.drawable.p1;
        	drc2 = R.drawable.p2;
        	drc3 = R.drawable.p3;
        	drc4 = R.drawable.p4;
        	drc5 = R.drawable.p5;
        	drc6 = R.drawable.p6;
        	drc7 = R.drawable.p7;
        	drc8 = R.drawable.p8;
        	drc9 = R.drawable.p9;
        	drc10 = R.drawable.p10;
        	drc11 = R.drawable.p11;
        	drc12 = R.drawable.p12;
        	
        	
        	//Bee
        	drbeeup = R.drawable.bee_up;
        	drbeeleft = R.drawable.bee_left;
        	drbeeright = R.drawable.bee_right;
        	drbeedown = R.drawable.bee_down;
        	
        	
        	if (theme == 2) {
             	drwall = R.drawable.wall2;
            } else if (theme == 3) {
             	drwall = R.drawable.wall3;
            } 
        	
    	} else if (dpWidth <= 4000) 
        {
    		sw = 60;
    		
    		drme = R.drawable.me_xhdpi;
        	drmedown = R.drawable.medown_xhdpi;
        	drmeleft = R.drawable.meleft_xhdpi;
        	drmeright = R.drawable.meright_xhdpi;
        	drmeup = R.drawable.meup_xhdpi;
        	
        	drdog = R.drawable.dog_xhdpi;
        	drdogdown = R.drawable.dogdown_xhdpi;
        	drdogleft = R.drawable.dogleft_xhdpi;
        	drdogright = R.drawable.dogright_xhdpi;
        	drdogup = R.drawable.dogup_xhdpi;
        	
        	drcat = R.drawable.cat_xhdpi;
        	drcatdown = R.drawable.catdown_xhdpi;
        	drcatleft = R.drawable.catleft_xhdpi;
        	drcatright = R.drawable.catright_xhdpi;
        	drcatup = R.drawable.catup_xhdpi;
        	drwall = R.drawable.wall_xhdpi;


        	drfinish = R.drawable.finish_xhdpi;
        	drfinish2 = R.drawable.finish2_xhdpi;
        	drfinish3 = R.drawable.finish3_xhdpi;
        	drfinish4 = R.drawable.finish4_xhdpi;
        	
        	
        	drlockblue = R.drawable.lock_blue_xhdpi;
        	drlockred = R.drawable.lock_red_xhdpi;
        	drlockgreen = R.drawable.lock_green_xhdpi;
        	
        	drkeyblue = R.drawable.key_blue_xhdpi;
        	drkeyred = R.drawable.key_red_xhdpi;
        	drkeygreen = R.drawable.key_green_xhdpi;
        	
        	
        	drc1 = R.drawable.p1_xhdpi;
        	drc2 = R.drawable.p2_xhdpi;
        	drc3 = R.drawable.p3_xhdpi;
        	drc4 = R.drawable.p4_xhdpi;
        	drc5 = R.drawable.p5_xhdpi;
        	drc6 = R.drawable.p6_xhdpi;
        	drc7 = R.drawable.p7_xhdpi;
        	drc8 = R.drawable.p8_xhdpi;
        	drc9 = R.drawable.p9_xhdpi;
        	drc10 = R.drawable.p10_xhdpi;
        	drc11 = R.drawable.p11_xhdpi;
        	drc12 = R.drawable.p12_xhdpi;
        	
        	
        	//Bee
        	drbeeup = R.drawable.bee_up_xhdpi;
        	drbeeleft = R.drawable.bee_left_xhdpi;
        	drbeeright = R.drawable.bee_right_xhdpi;
        	drbeedown = R.drawable.bee_down_xhdpi;
        	
        	if (theme == 2) {
             	drwall = R.drawable.wall2_xhdpi;
            } else if (theme == 3) {
             	drwall = R.drawable.wall3_xhdpi;
            } 
        	
    	} else {
    		sw = 48;
    		
    		drme = R.drawable.me;
        	drmedown = R.drawable.medown;
        	drmeleft = R.drawable.meleft;
        	drmeright = R.drawable.meright;
        	drmeup = R.drawable.meup;
        	
        	drdog = R.drawable.dog;
        	drdogdown = R.drawable.dogdown;
        	drdogleft = R.drawable.dogleft;
        	drdogright = R.drawable.dogright;
        	drdogup = R.drawable.dogup;
        	
        	drcat = R.drawable.cat;
        	drcatdown = R.drawable.catdown;
        	drcatleft = R.drawable.catleft;
        	drcatright = R.drawable.catright;
        	drcatup = R.drawable.catup;
        	drwall = R.drawable.wall;


        	drfinish = R.drawable.finish;
        	drfinish2 = R.drawable.finish2;
        	drfinish3 = R.drawable.finish3;
        	drfinish4 = R.drawable.finish4;
        	
        	
        	drlockblue = R.drawable.lock_blue;
        	drlockred = R.drawable.lock_red;
        	drlockgreen = R.drawable.lock_green;
        	
        	drkeyblue = R.drawable.key_blue;
        	drkeyred = R.drawable.key_red;
        	drkeygreen = R.drawable.key_green;
        	
        	
        	drc1 = R.drawable.p1;
        	drc2 = R.drawable.p2;
        	drc3 = R.drawable.p3;
        	drc4 = R.drawable.p4;
        	drc5 = R.drawable.p5;
        	drc6 = R.drawable.p6;
        	drc7 = R.drawable.p7;
        	drc8 = R.drawable.p8;
        	drc9 = R.drawable.p9;
        	drc10 = R.drawable.p10;
        	drc11 = R.drawable.p11;
        	drc12 = R.drawable.p12;
        	
        	
        	//Bee
        	drbeeup = R.drawable.bee_up;
        	drbeeleft = R.drawable.bee_left;
        	drbeeright = R.drawable.bee_right;
        	drbeedown = R.drawable.bee_down;
        	
        	
        	if (theme == 2) {
             	drwall = R.drawable.wall2;
            } else if (theme == 3) {
             	drwall = R.drawable.wall3;
            } 
        	
    	}

        // Integer division: sw 40 gives hw 20, qw 10 and tw 60, and sw 24 gives hw 12, qw 6 and tw
        // 36.
        hw = sw / 2;
        qw = sw / 4;
        tw = hw * 3;
    
        lines = lines2;

        mx = scrollx;

        my = scrolly;

        this.context = context;
        // The draw loop covers a fixed 6 by 6 block of cells starting at cell 0,0.
        fx = 6;		
        fy = 6;
        zx = 0;
        zy = 0;
        
        me = me2;
        
        character = check;
        
        // creating images
        //square
        wall = BitmapFactory.decodeResource(getResources(), drwall);
        
    	//movement calcs
        me.GetSpeedX();
    	me.GetSpeedY();


        //finish
        switch (lvln % 4) {
         case 0:
         	finish = BitmapFactory.decodeResource(getResources(), drfinish );
         	break;

         case 1 :
         	finish = BitmapFactory.decodeResource(getResources(), drfinish2 );
           
         	break;

         case 2 :
         	finish = BitmapFactory.decodeResource(getResources(), drfinish3 );
         	break;

         case 3 :
         	finish = BitmapFactory.decodeResource(getResources(), drfinish4 );
         	break;
         default : 
         	finish = BitmapFactory.decodeResource(getResources(), drfinish );

        }

        

        //locks, keys, and pieces
        redlock = BitmapFactory.decodeResource(getResources(), drlockred );
        bluelock = BitmapFactory.decodeResource(getResources(), drlockblue );
        greenlock = BitmapFactory.decodeResource(getResources(), drlockgreen );
        redkey = BitmapFactory.decodeResource(getResources(), drkeyred );
        bluekey = BitmapFactory.decodeResource(getResources(), drkeyblue );
        greenkey = BitmapFactory.decodeResource(getResources(), drkeygreen );
        


        //pieces (the grid is indexed row first, y axis down)
        switch (lines[c1y][c1x]) {
        case 26 :
        	c12Loaded = true;
       	 	c12 = BitmapFactory.decodeResource(getResources(), drc12 );
       	 	break;
       case 25 :
    	   c11Loaded = true;
      	 	c11 = BitmapFactory.decodeResource(getResources(), drc11 );
      	 	break;
       case 24 :
    	   c10Loaded = true;
      	 	c10 = BitmapFactory.decodeResource(getResources(), drc10 );
      	 	break;
       case 23 :
    	   c9Loaded = true;
      	 	c9 = BitmapFactory.decodeResource(getResources(), drc9 );
      	 	break;
       case 22 :
    	   c8Loaded = true;
      	 	c8 = BitmapFactory.decodeResource(getResources(), drc8 );
      	 	break;
       case 21 :
    	   c7Loaded = true;
      	 	c7 = BitmapFactory.decodeResource(getResources(), drc7 );
      	 	break;
       case 20 :
    	   c6Loaded = true;
      	 	c6 = BitmapFactory.decodeResource(getResources(), drc6 );
      	 	break;
       case 19 :
    	   c5Loaded = true;
      	 	c5 = BitmapFactory.decodeResource(getResources(), drc5 );
      	 	break;
       case 18 :
    	   c4Loaded = true;
      	 	c4 = BitmapFactory.decodeResource(getResources(), drc4 );
      	 	break;
       case 17 :
    	   c3Loaded = true;
      	 	c3 = BitmapFactory.decodeResource(getResources(), drc3 );
      	 	break;
       case 16 :
    	   	c2Loaded = true;
      	 	c2 = BitmapFactory.decodeResource(getResources(), drc2 );
      	 	break;
       case 15 :
    	   c1Loaded = true;
         	 c1 = BitmapFactory.decodeResource(getResources(), drc1 );
         	 break;
        }

       
       //bee
       pbeeup = BitmapFactory.decodeResource(getResources(), drbeeup );
   	 	pbeedown = BitmapFactory.decodeResource(getResources(), drbeedown );
   	 	pbeeleft = BitmapFactory.decodeResource(getResources(), drbeeleft );
   	 	pbeeright = BitmapFactory.decodeResource(getResources(), drbeeright );
        
       
        //character guy
        if(character == 2) { //cat
        	pme = BitmapFactory.decodeResource(getResources(), drcat );
        	pmeleft = BitmapFactory.decodeResource(getResources(), drcatleft );
        	pmeright = BitmapFactory.decodeResource(getResources(), drcatright );
        	pmeup = BitmapFactory.decodeResource(getResources(), drcatup );
        	pmedown = BitmapFactory.decodeResource(getResources(), drcatdown );
        } else if (character == 3) { //dog
        	pme = BitmapFactory.decodeResource(getResources(), drdog );
        	pmeleft = BitmapFactory.decodeResource(getResources(), drdogleft );
        	pmeright = BitmapFactory.decodeResource(getResources(), drdogright );
        	pmeup = BitmapFactory.decodeResource(getResources(), drdogup );
        	pmedown = BitmapFactory.decodeResource(getResources(), drdogdown );
        } else if (character == 1) { //despicable me
        	pme = BitmapFactory.decodeResource(getResources(), drme );
        	pmeleft = BitmapFactory.decodeResource(getResources(), drmeleft );
        	pmeright = BitmapFactory.decodeResource(getResources(), drmeright );
        	pmeup = BitmapFactory.decodeResource(getResources(), drmeup );
        	pmedown = BitmapFactory.decodeResource(getResources(), drmedown );
        } else { // default: despicable me
        	pme = BitmapFactory.decodeResource(getResources(), drme );
        	pmeleft = BitmapFactory.decodeResource(getResources(), drmeleft );
        	pmeright = BitmapFactory.decodeResource(getResources(), drmeright );
        	pmeup = BitmapFactory.decodeResource(getResources(), drmeup );
        	pmedown = BitmapFactory.decodeResource(getResources(), drmedown );
        }
        
        
        // One paint is shared by every drawBitmap call in onDraw.
        mPath = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4f);
        
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view allocates about 8.3 MB each
        // time the size changes.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // Copied from the scroll fields; y bounds the rows drawn below.
        int x, y;
        x = mx;
        y = my;
        
        // Positions are kept in density-independent units and scaled here, so every draw
        // multiplies by density. For example, column 3 with sw 40 and zx 0 on a 2.0 density screen
        // draws at 240 px.
        //creating character
        //me
        
        switch(getDir()) {
        
        // Subtracting hw turns the player's center into the sprite's top-left corner. A center x
        // of 100 with hw 20 and zx 0 on a 2.0 density screen draws at 160 px.
        case 0 : 
        	canvas.drawBitmap(pme, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        	
        	break;
        case 1 : //left
        	canvas.drawBitmap(pmeleft, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        	
        	break;
        case 2: //right
        	canvas.drawBitmap(pmeright, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        	
        	break;
        case 3: //up
        	canvas.drawBitmap(pmeup, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        	
        	break;
        case 4: //down
        	canvas.drawBitmap(pmedown, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        	
        	break;
        default :
        	canvas.drawBitmap(pme, density*(me.GetCenterX() - hw + zx) , density*(me.GetCenterY() - hw + zy), paint);
        }
        
        
        //bee
        if (bbx != 0 && bby != 0) {
        // The bee's direction codes differ from the player's: here 1 is up, 2 right, 3 down and 4
        // left, and any other value draws no bee. Its position is scaled from GetCenterX and
        // GetCenterY as they stand, with no half-tile shift.
        switch(bee.getDir()) {
        case 1: 
        	canvas.drawBitmap(pbeeup, density*(bee.GetCenterX() + zx) , density*(bee.GetCenterY() + zy), paint);
        	break;
        case 2: 
        	canvas.drawBitmap(pbeeright, density*(bee.GetCenterX() + zx) , density*(bee.GetCenterY() + zy), paint);
        	break;
        case 3:
        	canvas.drawBitmap(pbeedown, density*(bee.GetCenterX() + zx) , density*(bee.GetCenterY() + zy), paint);
        	break;
        case 4: 
        	canvas.drawBitmap(pbeeleft, density*(bee.GetCenterX() + zx) , density*(bee.GetCenterY() + zy), paint);
        	break;
        }
        }

        
        //drawing layout
        for (int column = 0; column < fx; column++) {
                
                for (int row = 0; row < fy; row++) {
                        
                        // only draw if it's visible
                        if(row < y) {
                                // A tile's top-left corner is its cell index times the tile size,
                                // plus the offset, still in dp.
                                float left = column * sw + zx;
                                float top = row * sw + zy;
                                
                                // For example, row 2 with sw 32 and zy 0 on a 1.5 density screen
                                // gives a top of 96 px.
                                left *= density;
                                top *= density;
                              
                        // Codes with no case, such as 0, 2 and 10 to 14, paint nothing, so those
                        // cells show whatever lies beneath.
                        switch (lines[row][column]) {
        	        	case 1 : 
        	        		canvas.drawBitmap(wall, left, top, paint);
        	        		break;
        	        	case 3 : 
        	        		canvas.drawBitmap(finish, left, top, paint);
        	        		break;
        	        	case 4 : 
        	        		canvas.drawBitmap(bluelock, left, top, paint);
        	        		break;
        	        	case 5 : 
        	        		canvas.drawBitmap(bluekey, left, top, paint);
        	        		break;
        	        	case 6 : 
        	        		canvas.drawBitmap(redlock, left, top, paint);
        	        		break;
        	        	case 7 : 
        	        		canvas.drawBitmap(redkey, left, top, paint);
        	        		break;
        	        	case 8 : 
        	        		canvas.drawBitmap(greenlock, left, top, paint);
        	        		break;
        	        	case 9 : 
        	        		canvas.drawBitmap(greenkey, left, top, paint);
        	        		break;

        	        	// Piece codes 15 to 26 map to c1 to c12 in order, the same mapping the
        	        	// constructor used, and each one draws only when its flag is set.
        	        	case 26 : 
        	        		if(c12Loaded) {
        	        			canvas.drawBitmap(c12, left, top, paint);
        	        		}
        	        		break;
        	        	case 25 : 
        	        		if(c11Loaded) {
        	        			canvas.drawBitmap(c11, left, top, paint);
        	        		}
        	        		break;
        	        	case 24 : 
        	        		if(c10Loaded) {
        	        			canvas.drawBitmap(c10, left, top, paint);
        	        		}
        	        		break;
        	        	case 23 : 
        	        		if(c9Loaded) {
        	        			canvas.drawBitmap(c9, left, top, paint);
        	        		}
        	        		break;
        	        	case 22 : 
        	        		if(c8Loaded) {
        	        			canvas.drawBitmap(c8, left, top, paint);
        	        		}
        	        		break;
        	        	case 21 : 
        	        		if(c7Loaded) {
        	        			canvas.drawBitmap(c7, left, top, paint);
        	        		}
        	        		break;
        	        	case 20 : 
        	        		if(c6Loaded) {
        	        			canvas.drawBitmap(c6, left, top, paint);
        	        		}
        	        		break;
        	        	case 19 : 
        	        		if(c5Loaded) {
        	        			canvas.drawBitmap(c5, left, top, paint);
        	        		}
        	        		break;
        	        	case 18 : 
        	        		if(c4Loaded) {
        	        			canvas.drawBitmap(c4, left, top, paint);
        	        		}
        	        		break;
        	        	case 17 : 
        	        		if(c3Loaded) {
        	        			canvas.drawBitmap(c3, left, top, paint);
        	        		}
        	        		break;
        	        	case 16 : 
        	        		if(c2Loaded) {
        	        			canvas.drawBitmap(c2, left, top, paint);
        	        		}
        	        		break;
        	        	case 15 : 
        	        		if(c1Loaded) {
        	        			canvas.drawBitmap(c1, left, top, paint);
        	        		}
        	        		break;
        	        	}
                        
                        }
                }
        }
        
        }//end onDraw()
    
    /**
     * No range check; an out-of-range value falls to the default sprite. This does not invalidate
     * the view, so the new sprite appears on the next draw.
     */
    public void setDir(int mdir) {
        this.dir = mdir;
    }
    
    /**
     * Read by onDraw on every frame to choose the player bitmap.
     */
    public int getDir() {
        return this.dir;
    }
    
    
    /**
     * Resets the path and asks for a redraw; onDraw then repaints from the current grid and
     * positions, and mBitmap is left as it was.
     */
    public void clearCanvas() 
    {
        mPath.reset();
        invalidate();
    }
    
}
