/*
 * Runs one timed level on a tile grid: onCreate reads settings and the Level for the number passed
 * in, sizes tiles from the screen width, builds the CanvasView and then starts two Handler loops
 * after 500 ms. The first loop ticks every 40 ms to count the timer down, move and test the bee,
 * redraw, and end the level on a win or when time reaches 0. The second loop samples every 36 ms
 * and turns the touch positions recorded by onTouchEvent into at most one left, right, up or down
 * step. The step methods, also reachable from buttons, act on the result code of the player's
 * move, clear cells of the shared lines grid and persist progress in the "MyPref" preferences.
 * onPause stops both loops and frees the music, and onResume posts them again while the level is
 * still running.
 */
package com.fenritec.ohmaze;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class GameActivity extends AppCompatActivity {
	/**
	 * The grid is indexed lines[row][column]; the same array is given to Me, Bee and CanvasView,
	 * and after cells are cleared here it is handed again through SetTile.
	 */
	public int[][] lines;
	Me me;
	Bee bee;
	TextView timer;
	/**
	 * Three cell pairs read from Level, k1/l1, k2/l2 and k3/l3, stored as column x and row y; a
	 * step that returns 5, 7 or 9 sets both cells of the first, second or third pair to 0.
	 */
	int k1x;
	int k1y;
	int k2x;
	int k2y;
	int k3x;
	int k3y;
	/**
	 * c1x/c1y are set only when cl is true; ctx/cty pass that cell to CanvasView, or 0,0 when cl
	 * is false.
	 */
	int c1x;
	int c1y;
	int l1x;
	int l1y;
	int l2x;
	int l2y;
	int l3x;
	int l3y;
	int ctx;
	int cty;
	/**
	 * Bee start cell from Level; the bee is active only when both values are nonzero.
	 */
	int bx;
	int by;
	/**
	 * Drawable ids for the coin and timer backgrounds, chosen in onCreate by screen width bucket
	 * and by whether the time was doubled.
	 */
	int cc;
	int tt;
	/**
	 * Hold the value of me.update() only during one step; each step compares it and then zeroes
	 * it.
	 */
	int sx;
	int sy;
	/**
	 * Seconds left. Reaching 0 ends the level on the next tick, and runnable2 stops reposting
	 * itself at 0.
	 */
	int time;
	/**
	 * Level number from the LEVEL_NUMBER extra, 1 when absent; it picks the Level, the title, the
	 * theme and the saved progress.
	 */
	int clevel;
	/**
	 * Replaced in onCreate by a value between 24 and 60; quarterTileSize is then recomputed from
	 * it.
	 */
	int tileSize = 48;
	KonfettiView viewConfetti;
	int quarterTileSize = 12;
	boolean isBee = false;
	boolean cl;
	int character;
	private Handler handler;
	private Handler handler2;
	private CanvasView customCanvas;
	/**
	 * Each flag makes the pair sound play once per level; it is set only when sounds are on.
	 */
	boolean k1 = false;
	boolean k2 = false;
	boolean k3 = false;
	/**
	 * Set at the end of onCreate so onDestroy touches the canvas bitmaps only after the canvas
	 * exists.
	 */
	boolean assigned = false;
	boolean won = false;
	boolean sounds = true;
	boolean music = true;
	/**
	 * Chooses "Ouch!" over "Time's up!" in the end dialog.
	 */
	boolean stung = false;
	/**
	 * Keeps the game-over sound to one play even if the end branch runs more than once.
	 */
	boolean played = false;
	/**
	 * mpk is the pair sound, mpg the game-over sound, mps the looping music; mps is released in
	 * onPause and set to null so onResume can create it again.
	 */
	MediaPlayer mpk;
	MediaPlayer mpg;
	MediaPlayer mps;
	/**
	 * True from ACTION_DOWN until ACTION_UP; runnable2 only makes steps while it is set.
	 */
	boolean dragg;
	boolean dragl = false;
	boolean dragr = false;
	boolean dragu = false;
	boolean dragd = false;
	/**
	 * newx/newy are the latest touch point, oldx/oldy the point at the previous runnable2 sample,
	 * and hdiff/vdiff the difference between them.
	 */
	float newx, newy, oldx, oldy, xdiff, ydiff, hdiff, vdiff;
	LinearLayout l;
	/**
	 * Tick counter for runnable; it runs 0 to 24 and each wrap takes one second off time.
	 */
	int t=0;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	/**
	 * Game tick. It reposts itself every 40 ms unless the level was won or time reached 0, so each
	 * of those ends stops the loop.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			t++;
			// 25 ticks of 40 ms delay make about one second per countdown step.
			if (t == 25) {
				t = 0;
				time--;
				timer.setText(timeFormat(time));
			}
			// Sting test: half a tile is taken off the player's centre, then integer division by
			// tileSize makes any offset under one tile count as 0; with tileSize 48 an offset of
			// 47 gives 0 and 48 gives 1.
			if (isBee == true) {
				int o = tileSize/2;
				int xdiff = Math.abs(bee.GetCenterX() - (me.GetCenterX()-o));
				int ydiff = Math.abs(bee.GetCenterY() - (me.GetCenterY()-o));
				int xp = xdiff / tileSize;
				int yp = ydiff / tileSize;
				if (xp == 0 && yp == 0) {
					// Setting time to 0 here lets the time == 0 branch below end the level on this
					// same tick, unless the level was won.
					time = 0;
					stung = true;
				}
			}
			// The bee moves on even ticks only, every 80 ms, half the tick rate.
			if (t%2 == 0) {
			if (isBee == true) bee.Move();
			}
			customCanvas.invalidate();
			// Win path: stop both loops, start confetti, show the dialog, then save progress; the
			// loop is not reposted from here.
			if (won == true){
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				float width = size.x;
				// A disabled timer marks the level as ended; onResume checks it and does not
				// restart the loops.
				timer.setEnabled(false);
				
				try {
				handler2.removeCallbacks(runnable2);
				handler.removeCallbacks(runnable);
				} catch (Exception e) {}
				viewConfetti = (KonfettiView)findViewById(R.id.viewKonfetti);
				viewConfetti.setVisibility(View.VISIBLE);
				viewConfetti.build()
						.addColors(Color.YELLOW, Color.CYAN, Color.WHITE, Color.parseColor("#0080FF"), Color.parseColor("#FF8080"))
						.setDirection(0.0, 359.0)
						.setSpeed(1f, 5f)
						.setFadeOutEnabled(true)
						.setTimeToLive(2000L)
						.addShapes(Shape.RECT, Shape.CIRCLE)
						.addSizes(new Size(12, 5))
						.setPosition(-50f, width, -50f, -50f)
						.streamFor(200, 5000L);
				// Continue shows the interstitial when it has loaded; its close listener from
				// onCreate then opens ChooseActivity, so both paths end in the level chooser.
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// show the interstitial ad if it has loaded
								if (mInterstitialAd.isLoaded()) {
									mInterstitialAd.show();
								} else {
									//If the ad is not loaded yet, go straight to the level chooser
									Intent intent = new Intent(GameActivity.this, ChooseActivity.class);
									viewConfetti.setVisibility(View.GONE);
									startActivity(intent);
									finish();
								}
								viewConfetti.setVisibility(View.GONE);
							}
						});
					}
				});
				AlertDialog dialog = builder.create();
				LayoutInflater inflater = getLayoutInflater();
				View dialogLayout = inflater.inflate(R.layout.dialog, null);
				Random r = new Random();
				// nextInt(3) gives 0, 1 or 2: 2 shows "Well done!", 1 "Good job!", 0 "Excellent!".
				int commentNumber = r.nextInt(3); // [0,2]
				dialog.setMessage(commentNumber == 2 ? "Well done!" : (commentNumber == 1 ? "Good job!" : "Excellent!"));
				dialog.setView(dialogLayout);
				
				// The title feature has to be requested before show() builds the window.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
				SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor shpe = sharedpreferences.edit();
				int current_level = sharedpreferences.getInt("current_level",0);
				// Progress only moves forward: with 5 stored, winning level 5 stores 6, while
				// replaying level 3 leaves 6 as it is.
				if (current_level <= clevel) {
					shpe.putInt("current_level",clevel + 1);
					shpe.commit();
				}
			} else if (time==0) {
				try {
				handler2.removeCallbacks(runnable2);
				handler.removeCallbacks(runnable);
				} catch (Exception e) {}
				if (music==true)  {
				mps.stop();
				}
				if (sounds==true) {
					if (played==false) {
						played=true;
					if (!mpg.isPlaying()) mpg.start();
				}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				if (stung == true) {
					builder.setMessage("Ouch!");
				} else {
					builder.setMessage("Time's up!");
				}
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// show the interstitial ad if it has loaded
								if(mInterstitialAd.isLoaded()){
									mInterstitialAd.show();
								}else{
									//If the ad is not loaded yet, go straight to the level chooser
										Intent intent = new Intent(GameActivity.this, ChooseActivity.class);
									startActivity(intent);
									finish();
								}
							}
						});
					}
				});
				builder.show();
			} else {
				// Still running: schedule the next tick.
				handler.postDelayed(this, 40);
			}
		}
	};
	
	/**
	 * Input sampler, every 36 ms: it compares the newest touch point with the point seen on the
	 * previous sample and makes at most one step per sample.
	 */
	private Runnable runnable2 = new Runnable() {
		@Override
		public void run() {
			if (dragg) {
				hdiff=newx-oldx;
				vdiff=newy-oldy;
				// A move counts only when it is between 0.25 and 110 px since the last sample.
				// Moves under 2 px count only while time % 3 != 0: a 1.5 px left drag moves at
				// time 31 but not at time 30. Moves of 110 px or more never count.
				boolean left = (hdiff<-0.25 && hdiff>-110 && ((hdiff>-2 && (time%3 != 0)) || hdiff<=-2));
				boolean right = (hdiff>0.25 && hdiff<110 && ((hdiff<2 && (time%3 != 0)) || hdiff>=2));
				boolean up=(vdiff<-0.25 && vdiff>-110 && ((vdiff>-2 && (time%3 != 0)) || vdiff<=-2));
				boolean down=(vdiff>0.25 && vdiff<110 && ((vdiff<2 && (time%3 != 0)) || vdiff>=2));

				// Both deltas are compared as magnitudes from here on; the signed tests above
				// already chose each direction.
				hdiff=Math.abs(hdiff);
				vdiff=Math.abs(vdiff);
				// No step unless the magnitudes differ by at least 1. Horizontal also wins when
				// vertical is larger by exactly 1: h 2, v 3 goes horizontal, while h 2, v 3.5 goes
				// vertical. If the chosen axis has no valid direction, nothing moves that sample.
				if (Math.abs(hdiff-vdiff)>=1) {
					if (hdiff>=vdiff-1) {
						if (right) {
							GameActivity.this.right();
							// Direction codes given to setDir: 1 left, 2 right, 3 up, 4 down, and
							// 0 when no drag is active.
							customCanvas.setDir(2);
						} else {
							if (left) {
								GameActivity.this.left();
								customCanvas.setDir(1);
							}
						}
					} else {
						if (vdiff>=hdiff-1) {
							if (down) {
								GameActivity.this.down();
								customCanvas.setDir(4);
							}
							else {
								if (up) {
									GameActivity.this.up();
									customCanvas.setDir(3);
								}
							}
						}
					}
				}
				// The baseline moves on every sample, even with no step, so each sample measures
				// only the movement since the one before.
				oldx=newx;
				oldy=newy;
			} else {
				customCanvas.setDir(0);
			}
			// The sampler stops once the level is won or time reaches 0.
			if (won == false && time != 0) {
			handler2.postDelayed(this, 36);
			}
		}
	};
	
	/**
	 * Splits seconds into minutes and seconds and always puts "0" before the minutes: 75 gives
	 * "01:15", 5 gives "00:05", and 600 gives "010:00".
	 */
	public String timeFormat(int s) {
		int minutes = s / 60;
		int seconds = s % 60;
		if (seconds < 10) {
			return ("0" + String.valueOf(minutes) + ":0" + String.valueOf(seconds));
		} else {
			return ("0" + String.valueOf(minutes) + ":" + String.valueOf(seconds));
		}
	}
	
	@Override
	protected void onPause() {
		// Both loops are stopped so no tick runs while the activity is hidden.
		handler.removeCallbacks(runnable);
		handler2.removeCallbacks(runnable2);
		if (mps != null){
			mps.release();
		}
		mps = null;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts what onPause stopped, unless the level's ending has been shown: time 0, or the
		// win path, which disables the timer. The first resume only reposts the loops of onCreate.
		if (time != 0 && timer.isEnabled()) {
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 500);
			handler2.removeCallbacks(runnable2);
			handler2.postDelayed(runnable2, 500);
		}
		// After onPause released mps it is null, so music is created again here; on the first
		// resume mps already exists from onCreate, and no music starts once time is 0.
		if (music == true && mps == null && time != 0) {
			mps = MediaPlayer.create(this, R.raw.beginning);
			mps.start();
			mps.setLooping(true);
		}
	}
	
	@Override
	//Android method
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor shpe = sharedpreferences.edit();
		// Sound and music are stored as ints, 1 meaning on; a missing key counts as on.
		int soundSetting = sharedpreferences.getInt("sounds", 1);
			if (soundSetting == 1) {
				sounds = true;
			} else {
				sounds = false;
			}
			int musicSetting = sharedpreferences.getInt("music", 1);
			if (musicSetting == 1) {
				music = true;
			} else {
				music = false;
			}
			mpg = MediaPlayer.create(this, R.raw.gameover);
		int themeSetting = sharedpreferences.getInt("themed_levels", 1);
		boolean showthemes = false;
		if (themeSetting == 1) showthemes = true;

			MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
			mInterstitialAd = new InterstitialAd(this);
			// Closing the interstitial goes to ChooseActivity and finishes this level, so the ad
			// path ends where the no-ad path does.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					Intent intent = new Intent(GameActivity.this, ChooseActivity.class);
					startActivity(intent);
					finish();
				}
			});
			mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			mInterstitialAd.loadAd(new AdRequest.Builder().build());

			character = sharedpreferences.getInt("character",0);
			// A stored 0 means no character was chosen yet; 1 is used and written back.
			if (character == 0) {
				character = 1;
				shpe.putInt("character",character);
				shpe.commit();
			}
			int coins = sharedpreferences.getInt("coins",0);
		TextView dc = (TextView)findViewById(R.id.dispcoins);
		dc.setText(String.valueOf(coins));
			int timerDoubles = sharedpreferences.getInt("timerdouble", 0);
			boolean doubledTime = false;
		// Each stored use is spent on one level start and doubles its time: a count of 3 becomes 2
		// and a 90 s level gets 180 s, with the 2x timer drawable.
		if (timerDoubles >= 1) {
			shpe.putInt("timerdouble", timerDoubles - 1);
			shpe.commit();
			doubledTime=true;
		}
		timer = (TextView) findViewById(R.id.viewTimer);
			clevel = getIntent().getIntExtra("LEVEL_NUMBER",1);
			Level level = new Level(clevel);

			k1x = level.k1x;
			k1y = level.k1y;
			k2x = level.k2x;
			k2y = level.k2y;
			k3x = level.k3x;
			k3y = level.k3y;
			l1x = level.l1x;
			l1y = level.l1y;
			l2x = level.l2x;
			l2y = level.l2y;
			l3x = level.l3x;
			l3y = level.l3y;
			cl = level.cl;
		// The cl cell is read from Level.c2x/c2y and kept in c1x/c1y, which later steps clear.
		if (cl == true) {
			c1x = level.c2x;
			c1y = level.c2y;
			ctx = c1x;
			cty = c1y;
		} else {
			ctx = 0;
			cty = 0;
		}
			mpk = MediaPlayer.create(this, R.raw.key);
			lines = level.map;
			time = level.cd;
		if (doubledTime == true) time = time * 2;
			timer.setText(timeFormat(time));
			setTitle("Level " + clevel);

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			float density = getResources().getDisplayMetrics().density;
			// Widths are bucketed in dp: 1080 px at density 3.0 gives 360 dp, so tileSize 40 and
			// text size 16. Above 4000 dp the tile falls back to 48, and 411–420 dp gets text 18
			// instead of 20.
			float dpWidth=width / density;
		if (dpWidth <= 240) {
			timer.setTextSize(8);
			dc.setTextSize(8);
			tileSize = 24;
			cc = R.drawable.coins_count_ldpi;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter_ldpi;
			} else {
				tt = R.drawable.timer_counter_ldpi;
			}
		} else if (dpWidth > 240 && dpWidth <= 320) {
			timer.setTextSize(12);
			dc.setTextSize(12);
			tileSize = 32;
			cc = R.drawable.coins_count_mdpi;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter_mdpi;
			} else {
				tt = R.drawable.timer_counter_mdpi;
			}
		} else if (dpWidth > 320 && dpWidth <= 410) {
			timer.setTextSize(16);
			dc.setTextSize(16);
			tileSize = 40;
			cc = R.drawable.coins_count_mdpi;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter_mdpi;
			} else {
				tt = R.drawable.timer_counter_mdpi;
			}
		} else if (dpWidth > 410 && dpWidth <= 760) {
			if (dpWidth <= 420) {
				timer.setTextSize(18);
				dc.setTextSize(18);
			} else {
					timer.setTextSize(20);
					dc.setTextSize(20);
			}
			tileSize = 48;
			cc = R.drawable.coins_count;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter;
			} else {
				tt = R.drawable.timer_counter;
			}
		} else if (dpWidth > 760 && dpWidth <= 4000) {
			timer.setTextSize(24);
			dc.setTextSize(24);
			tileSize = 60;
			cc = R.drawable.coins_count_xhdpi;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter_xhdpi;
			} else {
				tt = R.drawable.timer_counter_xhdpi;
			}
		} else {
			timer.setTextSize(24);
			dc.setTextSize(24);
			cc = R.drawable.coins_count_xhdpi;
			tileSize = 48;
			if(doubledTime==true) {
				tt = R.drawable.timer2x_counter_xhdpi;
			} else {
				tt = R.drawable.timer_counter_xhdpi;
			}
		}
			bx = level.bx;
			by = level.by;
		// Without a bee a Bee is still built at 0,0 and passed to the canvas, but isBee stays
		// false, so the tick never moves it and the steps never pass it the grid.
		if (bx != 0 && by != 0) {
			bee = new Bee(lines, bx, by, width, height, density);
			isBee = true;
		} else {
			bee = new Bee(lines, 0, 0, width, height, density);
		}
			dc.setBackgroundResource(cc);
			timer.setBackgroundResource(tt);
			// Each step moves the canvas offset by a quarter tile: 48 gives 12, 40 gives 10, 24
			// gives 6, 60 gives 15.
			quarterTileSize = tileSize / 4;

			// The canvas is a square six tiles wide in pixels: tileSize 40 at density 3.0 gives
			// 720 px.
			float canvasSize = tileSize * 6 * density;

			me = new Me(lines, level.mx, level.my, width, height, density);

			FrameLayout rv = (FrameLayout) findViewById(R.id.game_frame);

		if (showthemes == true) {
			LinearLayout themedlayout = (LinearLayout) findViewById(R.id.main_layout);
			// With themes on, levels 1–16 use bg0, 17–32 use bg1 and later levels use bg2.
			if (clevel <= 16) {
				themedlayout.setBackgroundResource(R.drawable.bg0);
			} else if (clevel > 16 && clevel <= 32) {
				themedlayout.setBackgroundResource(R.drawable.bg1);
			} else {
				themedlayout.setBackgroundResource(R.drawable.bg2);
			}
		}
			customCanvas = new CanvasView(this, lines, me, level.mx, level.my, character, width, height, bx, by, bee, ctx, cty, clevel, showthemes);
			customCanvas.setDir(0);
			customCanvas.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			rv.addView(customCanvas);
			int k = (int) canvasSize;
			customCanvas.getLayoutParams().height = k;
			customCanvas.getLayoutParams().width = k;
			customCanvas.setBackgroundColor(Color.parseColor("#68FFFFFF"));

			// The size is copied into FrameLayout params so the square can be centred in the
			// frame.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(customCanvas.getLayoutParams());
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
			customCanvas.setLayoutParams(lp);

			// the canvas and its bitmaps now exist, so onDestroy may recycle them
			assigned = true;
			handler = new Handler();
		// Both loops start 500 ms after creation.
		handler.postDelayed(runnable,500);
			handler2 = new Handler();
		handler2.postDelayed(runnable2,500);
		if (music == true) {
			mps = MediaPlayer.create(this, R.raw.beginning);
			if (!mps.isPlaying()) {
				mps.start();
				mps.setLooping(true);
			}
		}
	}
	
	// allows the arrow button to move the image left
	public void left() {
			// Nothing moves after a win. The code from moveLeft picks the branch: 0 is a plain
			// step, 3 sets won, 5/7/9 clear one cell pair, and 15–26 record a saved flag; other
			// codes do nothing.
			if (won == false) {
			int p = me.moveLeft();

				if (p == 0) {
					sx = me.update();
					if (sx == 1) {
						// With quarterTileSize 12, zx rises 12 per step and fx drops when zx
						// reaches a multiple of 48, for example 36 to 48 or -12 to 0; right() adds
						// 1 to fx on the reverse crossings, so the two undo each other.
						customCanvas.zx += quarterTileSize;
						if ((customCanvas.zx / quarterTileSize) % 4 == 0) {
							customCanvas.fx--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
				} else if (p == 3) {//Won
					// Applause uses its own player that releases itself on completion; won is
					// still false here, so the inner check passes.
					if (sounds == true) {
						if (won != true) {
							MediaPlayer mp = MediaPlayer.create(this, R.raw.applause1);
							if (!mp.isPlaying()) mp.start();
							mp.setOnCompletionListener(MediaPlayer::release);
						}
					}
					won = true;
				} else if (p == 5) {
					// Both cells of the pair are cleared, then the grid is given again to the
					// player and, if active, to the bee.
					lines[k1y][k1x] = 0;
					lines[l1y][l1x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k1==false) {
					if (sounds == true) {
						k1 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
					}
					sx = me.update();
					if (sx == 1) {
						customCanvas.zx += quarterTileSize;
						if ((customCanvas.zx / quarterTileSize) % 4 == 0) {
							customCanvas.fx--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
				} else if (p == 7) {
				lines[k2y][k2x] = 0;
				lines[l2y][l2x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k2==false) {
					if (sounds == true) {
						k2 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sx = me.update();
					if (sx == 1) {
						customCanvas.zx += quarterTileSize;
						if ((customCanvas.zx / quarterTileSize) % 4 == 0) {
							customCanvas.fx--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 9) {
				lines[k3y][k3x] = 0;
				lines[l3y][l3x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k3==false) {
					if (sounds == true) {
						k3 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sx = me.update();
					if (sx == 1) {
						customCanvas.zx += quarterTileSize;
						if ((customCanvas.zx / quarterTileSize) % 4 == 0) {
							customCanvas.fx--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 15 || p == 16 || p == 17 || p == 18 || p == 19 || p == 20 || p == 21 || p == 22 || p == 23 || p == 24 || p == 25 || p == 26) {
				// When cl is set, this cell is cleared on any of these codes.
				if (cl == true) {
					lines[c1y][c1x] = 0;
					me.SetTile(lines);
				}
				SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor shpe = sharedpreferences.edit();
				int collectables = 0;
				switch (p) {
					case 15:
						collectables = sharedpreferences.getInt("c1", 0);
						break;
					case 16:
						collectables = sharedpreferences.getInt("c2", 0);
						break;
					case 17:
						collectables = sharedpreferences.getInt("c3", 0);
						break;
					case 18:
						collectables = sharedpreferences.getInt("c4", 0);
						break;
					case 19:
						collectables = sharedpreferences.getInt("c5", 0);
						break;
					case 20:
						collectables = sharedpreferences.getInt("c6", 0);
						break;
					case 21:
						collectables = sharedpreferences.getInt("c7", 0);
						break;
					case 22:
						collectables = sharedpreferences.getInt("c8", 0);
						break;
					case 23:
						collectables = sharedpreferences.getInt("c9", 0);
						break;
					case 24:
						collectables = sharedpreferences.getInt("c10", 0);
						break;
					case 25:
						collectables = sharedpreferences.getInt("c11", 0);
						break;
					case 26:
						collectables = sharedpreferences.getInt("c12", 0);
						break;
					default:
						collectables = sharedpreferences.getInt("c0", 1);
						break;
				}
				// The flag is written only when it is not already 1, so a repeat pickup causes no
				// commit.
				if (collectables != 1) {
					switch (p) {
						case 15:
							shpe.putInt("c1", 1);
							break;
						case 16:
							shpe.putInt("c2", 1);
							break;
						case 17:
							shpe.putInt("c3", 1);
							break;
						case 18:
							shpe.putInt("c4", 1);
							break;
						case 19:
							shpe.putInt("c5", 1);
							break;
						case 20:
							shpe.putInt("c6", 1);
							break;
						case 21:
							shpe.putInt("c7", 1);
							break;
						case 22:
							shpe.putInt("c8", 1);
							break;
						case 23:
							shpe.putInt("c9", 1);
							break;
						case 24:
							shpe.putInt("c10", 1);
							break;
						case 25:
							shpe.putInt("c11", 1);
							break;
						case 26:
							shpe.putInt("c12", 1);
							break;
						default:
							shpe.putInt("c0", 1);
							break;
					}
					shpe.commit();
				}
				// The step is applied after the flag is saved, the same as in the other branches.
				sx = me.update();
				if (sx == 1) {
					customCanvas.zx += quarterTileSize;
					if ((customCanvas.zx / quarterTileSize) % 4 == 0) {
						customCanvas.fx--;
					}
				}
				sx = 0;
				customCanvas.invalidate();
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home shows the interstitial when it is ready, or goes straight to the chooser; any
		// exception is swallowed and the item still counts as handled.
		switch (item.getItemId()) {    // Respond to the action bar's Up/Home button
			case android.R.id.home:
				try {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent intent = new Intent(this, ChooseActivity.class);
					startActivity(intent);
					finish();
				}
				} catch (Exception e) {}
				return true;
		}
		// Other menu items are not handled here.
		return false;
	}
	
	// allows the arrow button to move the image right
	public void right() {
		// Mirror of left(): a value of 2 from me.update() moves zx down by a quarter tile.
		if (won == false) {
			int p = me.moveRight();
			if (p == 0) {
				sx = me.update();
				if (sx == 2) {
					customCanvas.zx += -quarterTileSize;
					// fx rises when (zx / quarterTileSize) + 1 is a multiple of 4; with 12 that
					// happens at zx 0 to -12 and 48 to 36, the reverse of left()'s crossings.
					if (((customCanvas.zx / quarterTileSize)+1) % 4 == 0) {
						customCanvas.fx++;
					}
				}
				sx = 0;
				customCanvas.invalidate();
			} else if (p == 3) {
				if (sounds == true) {
					if (won != true) {
						MediaPlayer mp = MediaPlayer.create(this, R.raw.applause1);
						if (!mp.isPlaying()) mp.start();
						mp.setOnCompletionListener(MediaPlayer::release);
					}
				}
				won = true;
			} else if (p == 5) {
				lines[k1y][k1x] = 0;
				lines[l1y][l1x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k1==false) {
					if (sounds == true) {
						k1 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sx = me.update();
					if (sx == 2) {
						customCanvas.zx += -quarterTileSize;
						if (((customCanvas.zx / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fx++;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 7) {
				lines[k2y][k2x] = 0;
				lines[l2y][l2x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k2==false) {
					if (sounds == true) {
						k2 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sx = me.update();
					if (sx == 2) {
						customCanvas.zx += -quarterTileSize;
						if (((customCanvas.zx / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fx++;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 9) {
				lines[k3y][k3x] = 0;
				lines[l3y][l3x] = 0;
					me.SetTile(lines);
					// In this branch update() runs before the bee is given the grid, unlike the 5
					// and 7 branches.
					sx = me.update();
					if(isBee==true) bee.SetTile(lines);
					if(k3==false) {
					if (sounds == true) {
						k3 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					if (sx == 2) {
						customCanvas.zx += -quarterTileSize;
						if (((customCanvas.zx / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fx++;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 15 || p == 16 || p == 17 || p == 18 || p == 19 || p == 20 || p == 21 || p == 22 || p == 23 || p == 24 || p == 25 || p == 26) {
				if (cl == true) {
					lines[c1y][c1x] = 0;
					me.SetTile(lines);
				}
				SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor shpe = sharedpreferences.edit();
				int collectables = 0;
				switch (p) {
					case 15:
						collectables = sharedpreferences.getInt("c1", 0);
						break;
					case 16:
						collectables = sharedpreferences.getInt("c2", 0);
						break;
					case 17:
						collectables = sharedpreferences.getInt("c3", 0);
						break;
					case 18:
						collectables = sharedpreferences.getInt("c4", 0);
						break;
					case 19:
						collectables = sharedpreferences.getInt("c5", 0);
						break;
					case 20:
						collectables = sharedpreferences.getInt("c6", 0);
						break;
					case 21:
						collectables = sharedpreferences.getInt("c7", 0);
						break;
					case 22:
						collectables = sharedpreferences.getInt("c8", 0);
						break;
					case 23:
						collectables = sharedpreferences.getInt("c9", 0);
						break;
					case 24:
						collectables = sharedpreferences.getInt("c10", 0);
						break;
					case 25:
						collectables = sharedpreferences.getInt("c11", 0);
						break;
					case 26:
						collectables = sharedpreferences.getInt("c12", 0);
						break;
					default:
						collectables = sharedpreferences.getInt("c0", 1);
						break;
				}
				if (collectables != 1) {
					switch (p) {
						case 15:
							shpe.putInt("c1", 1);
							break;
						case 16:
							shpe.putInt("c2", 1);
							break;
						case 17:
							shpe.putInt("c3", 1);
							break;
						case 18:
							shpe.putInt("c4", 1);
							break;
						case 19:
							shpe.putInt("c5", 1);
							break;
						case 20:
							shpe.putInt("c6", 1);
							break;
						case 21:
							shpe.putInt("c7", 1);
							break;
						case 22:
							shpe.putInt("c8", 1);
							break;
						case 23:
							shpe.putInt("c9", 1);
							break;
						case 24:
							shpe.putInt("c10", 1);
							break;
						case 25:
							shpe.putInt("c11", 1);
							break;
						case 26:
							shpe.putInt("c12", 1);
							break;
						default:
							shpe.putInt("c0", 1);
							break;
					}
					shpe.commit();
				}
				sx = me.update();
				if (sx == 2) {
					customCanvas.zx += -quarterTileSize;
					if (((customCanvas.zx / quarterTileSize)+1) % 4 == 0) {
						customCanvas.fx++;
					}
				}
				sx = 0;
				customCanvas.invalidate();
			}
		}
	}
	
	// allows the arrow button to move the image up
	public void up() {
		// Mirror of left() on the vertical axis: a value of 3 from me.update() moves zy up by a
		// quarter tile and lowers fy when zy reaches a multiple of four quarters.
		if (won == false) {
			int p = me.moveUp();
			if (p == 0) {
				sy = me.update();
				if (sy == 3) {
					customCanvas.zy += quarterTileSize;
					if ((customCanvas.zy / quarterTileSize) % 4 == 0) {
						customCanvas.fy--;
					}
				}
				sx = 0;
				customCanvas.invalidate();
			} else if (p == 3) {
				if (sounds == true) {
					if (won != true) {
						MediaPlayer mp = MediaPlayer.create(this, R.raw.applause1);
						if (!mp.isPlaying()) mp.start();
						mp.setOnCompletionListener(MediaPlayer::release);
					}
				}
				won = true;
			} else if (p == 5) {
				lines[k1y][k1x] = 0;
				lines[l1y][l1x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k1==false) {
					if (sounds == true) {
						k1 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 3) {
						customCanvas.zy += quarterTileSize;
						if ((customCanvas.zy / quarterTileSize) % 4 == 0) {
							customCanvas.fy--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 7) {
				lines[k2y][k2x] = 0;
				lines[l2y][l2x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k2==false) {
					if (sounds == true) {
						k2 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 3) {
						customCanvas.zy += quarterTileSize;
						if ((customCanvas.zy / quarterTileSize) % 4 == 0) {
							customCanvas.fy--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 9) {
				lines[k3y][k3x] = 0;
				lines[l3y][l3x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k3==false) {
					if (sounds == true) {
						k3 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 3) {
						customCanvas.zy += quarterTileSize;
						if ((customCanvas.zy / quarterTileSize) % 4 == 0) {
							customCanvas.fy--;
						}
					}
					sx = 0;
					customCanvas.invalidate();
			} else if (p == 15 || p == 16 || p == 17 || p == 18 || p == 19 || p == 20 || p == 21 || p == 22 || p == 23 || p == 24 || p == 25 || p == 26) {
				if (cl == true) {
					lines[c1y][c1x] = 0;
					me.SetTile(lines);
				}
				SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor shpe = sharedpreferences.edit();
				int collectables = 0;
				switch (p) {
					case 15:
						collectables = sharedpreferences.getInt("c1", 0);
						break;
					case 16:
						collectables = sharedpreferences.getInt("c2", 0);
						break;
					case 17:
						collectables = sharedpreferences.getInt("c3", 0);
						break;
					case 18:
						collectables = sharedpreferences.getInt("c4", 0);
						break;
					case 19:
						collectables = sharedpreferences.getInt("c5", 0);
						break;
					case 20:
						collectables = sharedpreferences.getInt("c6", 0);
						break;
					case 21:
						collectables = sharedpreferences.getInt("c7", 0);
						break;
					case 22:
						collectables = sharedpreferences.getInt("c8", 0);
						break;
					case 23:
						collectables = sharedpreferences.getInt("c9", 0);
						break;
					case 24:
						collectables = sharedpreferences.getInt("c10", 0);
						break;
					case 25:
						collectables = sharedpreferences.getInt("c11", 0);
						break;
					case 26:
						collectables = sharedpreferences.getInt("c12", 0);
						break;
					default:
						collectables = sharedpreferences.getInt("c0", 1);
						break;
				}
				if (collectables != 1) {
					switch (p) {
						case 15:
							shpe.putInt("c1", 1);
							break;
						case 16:
							shpe.putInt("c2", 1);
							break;
						case 17:
							shpe.putInt("c3", 1);
							break;
						case 18:
							shpe.putInt("c4", 1);
							break;
						case 19:
							shpe.putInt("c5", 1);
							break;
						case 20:
							shpe.putInt("c6", 1);
							break;
						case 21:
							shpe.putInt("c7", 1);
							break;
						case 22:
							shpe.putInt("c8", 1);
							break;
						case 23:
							shpe.putInt("c9", 1);
							break;
						case 24:
							shpe.putInt("c10", 1);
							break;
						case 25:
							shpe.putInt("c11", 1);
							break;
						case 26:
							shpe.putInt("c12", 1);
							break;
						default:
							shpe.putInt("c0", 1);
							break;
					}
					shpe.commit();
				}
				sy = me.update();
				if (sy == 3) {
					customCanvas.zy += quarterTileSize;
					if ((customCanvas.zy / quarterTileSize) % 4 == 0) {
						customCanvas.fy--;
					}
				}
				sx = 0;
				customCanvas.invalidate();
			}
		}
	}
	
	// allows the arrow button to move the image down
	public void down() {
		// Mirror of right() on the vertical axis: a value of 4 from me.update() moves zy down by a
		// quarter tile and raises fy on the matching crossings.
		if (won == false) {
			int p = me.moveDown();
			if (p == 0) {
				sy = me.update();
				if (sy == 4) {
					customCanvas.zy += -quarterTileSize;
					if (((customCanvas.zy / quarterTileSize)+1) % 4 == 0) {
						customCanvas.fy++;
					}
				}
				sy = 0;
				customCanvas.invalidate();
			} else if (p == 3) {
				if (sounds == true) {
					if (won != true) {
						MediaPlayer mp = MediaPlayer.create(this, R.raw.applause1);
						if (!mp.isPlaying()) mp.start();
						mp.setOnCompletionListener(MediaPlayer::release);
					}
				}
				won = true;
			} else if (p == 5) {
				lines[k1y][k1x] = 0;
				lines[l1y][l1x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k1==false) {
					if (sounds == true) {
						k1 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 4) {
						customCanvas.zy += -quarterTileSize;
						if (((customCanvas.zy / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fy++;
						}
					}
					sy = 0;
					customCanvas.invalidate();
			} else if (p == 7) {
				lines[k2y][k2x] = 0;
				lines[l2y][l2x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k2==false) {
					if (sounds == true) {
						k2 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 4) {
						customCanvas.zy += -quarterTileSize;
						if (((customCanvas.zy / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fy++;
						}
					}
					sy = 0;
					customCanvas.invalidate();
			} else if (p == 9) {
				lines[k3y][k3x] = 0;
				lines[l3y][l3x] = 0;
					me.SetTile(lines);
					if(isBee==true) bee.SetTile(lines);
					if(k3==false) {
					if (sounds == true) {
						k3 = true;
						if (!mpk.isPlaying()) mpk.start();
					}
				}
					sy = me.update();
					if (sy == 4) {
						customCanvas.zy += -quarterTileSize;
						if (((customCanvas.zy / quarterTileSize)+1) % 4 == 0) {
							customCanvas.fy++;
						}
					}
					sy = 0;
					customCanvas.invalidate();
			} else if (p == 15 || p == 16 || p == 17 || p == 18 || p == 19 || p == 20 || p == 21 || p == 22 || p == 23 || p == 24 || p == 25 || p == 26) {
				if (cl == true) {
					lines[c1y][c1x] = 0;
					me.SetTile(lines);
				}
				SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor shpe = sharedpreferences.edit();
				int collectables = 0;
				switch (p) {
					case 15:
						collectables = sharedpreferences.getInt("c1", 0);
						break;
					case 16:
						collectables = sharedpreferences.getInt("c2", 0);
						break;
					case 17:
						collectables = sharedpreferences.getInt("c3", 0);
						break;
					case 18:
						collectables = sharedpreferences.getInt("c4", 0);
						break;
					case 19:
						collectables = sharedpreferences.getInt("c5", 0);
						break;
					case 20:
						collectables = sharedpreferences.getInt("c6", 0);
						break;
					case 21:
						collectables = sharedpreferences.getInt("c7", 0);
						break;
					case 22:
						collectables = sharedpreferences.getInt("c8", 0);
						break;
					case 23:
						collectables = sharedpreferences.getInt("c9", 0);
						break;
					case 24:
						collectables = sharedpreferences.getInt("c10", 0);
						break;
					case 25:
						collectables = sharedpreferences.getInt("c11", 0);
						break;
					case 26:
						collectables = sharedpreferences.getInt("c12", 0);
						break;
					default:
						collectables = sharedpreferences.getInt("c0", 1);
						break;
				}
				if (collectables != 1) {
					switch (p) {
						case 15:
							shpe.putInt("c1", 1);
							break;
						case 16:
							shpe.putInt("c2", 1);
							break;
						case 17:
							shpe.putInt("c3", 1);
							break;
						case 18:
							shpe.putInt("c4", 1);
							break;
						case 19:
							shpe.putInt("c5", 1);
							break;
						case 20:
							shpe.putInt("c6", 1);
							break;
						case 21:
							shpe.putInt("c7", 1);
							break;
						case 22:
							shpe.putInt("c8", 1);
							break;
						case 23:
							shpe.putInt("c9", 1);
							break;
						case 24:
							shpe.putInt("c10", 1);
							break;
						case 25:
							shpe.putInt("c11", 1);
							break;
						case 26:
							shpe.putInt("c12", 1);
							break;
						default:
							shpe.putInt("c0", 1);
							break;
					}
					shpe.commit();
				}
				sy = me.update();
				if (sy == 4) {
					customCanvas.zy += -quarterTileSize;
					if (((customCanvas.zy / quarterTileSize)+1) % 4 == 0) {
						customCanvas.fy++;
					}
				}
				sy = 0;
				customCanvas.invalidate();
			}
		}
	}
	
	//Button to left
	public void moveLeft(View view) {
		// These View handlers match the layout onClick signature and lead to the same step logic
		// as touch drags.
		left();
	}
	
	//Button to right
	public void moveRight(View view) {
		right();
	}
	
	//Button to up
	public void moveUp(View view) {
		up();
	}
	
	//Button to down
	public void moveDown(View view) {
		down();
	}
	
	//Clear Canvas
	public void clearCanvas(View view) {
		// Only delegates to the canvas.
		customCanvas.clearCanvas();
	}
	
	//Getting touch event
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch only records positions; runnable2 turns them into steps on its own schedule.
		float currentX = event.getX();
		float currentY = event.getY();

		switch (event.getAction()) {
			// Finger touched down, so set the current X and Y points.

			case MotionEvent.ACTION_DOWN: {
				// Starting old and new at the same point makes the first sample see a zero delta,
				// so a plain tap makes no step.
				newx = oldx = currentX;
				oldy = currentY;
				newy = currentY;
				dragg = true;
				customCanvas.invalidate();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (dragg) {
					newx = event.getX();
					newy = event.getY();
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Clearing dragg makes the next sample give direction 0 to the canvas.
				dragg = false;
				hdiff=0;
				vdiff=0;
				break;
			}
		}

		// Returning true keeps the rest of the gesture coming to this method.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// The pair and game-over players are freed here and not in onPause, because a step or the
		// end of the level may still use them.
		super.onDestroy();
		
		// the key and game-over players live as long as the level
		if (mpk != null) mpk.release();
		if (mpg != null) mpg.release();
		// recycle the canvas bitmaps, but only if the canvas was created
		if (assigned) {
			// Any exception while recycling is ignored so the remaining cleanup does not fail.
			try {
				customCanvas.pme.recycle();
				customCanvas.pmeleft.recycle();
				customCanvas.pmeright.recycle();
				customCanvas.pmeup.recycle();
				customCanvas.pmedown.recycle();
				customCanvas.wall.recycle();
				customCanvas.finish.recycle();
				customCanvas.bluelock.recycle();
				customCanvas.redlock.recycle();
				customCanvas.greenlock.recycle();
				customCanvas.bluekey.recycle();
				customCanvas.redkey.recycle();
				customCanvas.greenkey.recycle();
			} catch (Exception e) {}
		}
	}

	/**
	 * The empty override consumes Back, so the level can only be left through the home item or an
	 * end dialog.
	 */
	@Override
	public void onBackPressed() {
		// back is disabled while playing a level
	}
}
