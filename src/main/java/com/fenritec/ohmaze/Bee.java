/*
 * Moves a sprite through a tile grid one quarter tile per call, and picks turns at random where
 * the grid allows. The constructor chooses a tile size from the screen width and density, and sets
 * the position to the pixel corner of a starting tile. Move reads the shared grid, the current
 * speed and the position, then updates speed, direction and position together. Grid cells holding
 * 1, 4, 6 or 8 block movement and any other value is open. stop zeroes the speed so the next Move
 * restarts its fixed search order, and SetTile and the center setters can swap the grid or
 * reposition the sprite between calls.
 */
package com.fenritec.ohmaze;

import java.util.Random;

public class Bee {
    int swidth;
    int sheight;
    int tileSize;
    int halfTileSize;
    int quarterTileSize;
    int threeHalfTileSize;
    /**
     * The current heading. At most one of speedX and speedY is nonzero, and Move only sets them to
     * 0 or plus or minus quarterTileSize, which its branch tests rely on.
     */
    private int speedX = 0;
    private int speedY = 0;
    Random random;
    /**
     * Grid indexed [row][column] and read as mytile[y / tileSize][x / tileSize]. Move probes it
     * with no bounds checks, so every neighbor cell it looks up must lie inside the array.
     */
    private int[][] mytile;

    //for moving
    private int centerX;
    /**
     * centerX and centerY are pixel coordinates of the top-left corner of a tile-sized box. Move
     * probes right and down at +tileSize, the far edge of the box, but probes up and left at only
     * -quarterTileSize, the edge the next step would reach.
     */
    private int centerY;
    private double scaleX;
    private double scaleY;
    float density;
    int spriteHeight;
    /**
     * Direction code, set with every speed change: 1 up (negative y), 2 right, 3 down, 4 left.
     */
    private int dir = 1;
    private double offsetX;
    private double offsetY;
    /**
     * tileX and tileY are tile indices turned into pixels, e.g. tileX 3 with tileSize 40 gives
     * centerX 120. The grid array is kept by reference, so later changes to its cells are seen by
     * Move.
     */
    public Bee(int[][] getmytile, int tileX, int tileY, int awidth,
    		int aheight, float adensity) {
    	swidth = awidth;
        sheight = aheight;
    	density = adensity;

    	// Chooses a tile size from the scaled width, e.g. swidth 1080 and density 3 give 360, so
    	// tileSize is 40. A zero density with a positive width gives Infinity and falls to the last
    	// branch.
    	float relativeWidth = swidth/density;
        if (relativeWidth <= 240)
        {
        	tileSize = 24;
        }
        else if (relativeWidth <= 320)
        {
        	tileSize = 32;
        }
        else if (relativeWidth <= 410)
        {
        	tileSize = 40;
        }
        else if (relativeWidth <= 760)
        {
        	tileSize = 48;
        }
        else if (relativeWidth <= 4000)
        {
        	tileSize = 60;
        }
        else
        {
        	// Above 4000 the size follows the raw width and is rounded up to a multiple of 4, e.g.
        	// swidth 8200 gives 1025, then 1026, then 1028.
        	tileSize = swidth / 8;
        	if(tileSize%2 != 0)
        		tileSize++;
        	if(tileSize%4 != 0)
        		tileSize = tileSize + 2;
        }
        // Every branch yields a multiple of 4, so quarterTileSize divides tileSize exactly. Four
        // steps from an aligned position therefore land on the next tile boundary, which the
        // centerX % tileSize and centerY % tileSize tests in Move depend on.
        halfTileSize = tileSize / 2;
        quarterTileSize = tileSize / 4;
        threeHalfTileSize = (halfTileSize) * 3;
        random = new Random();
        mytile = getmytile;
        centerX = tileX * tileSize;
        centerY = tileY * tileSize;
        scaleX = 1.0;
        scaleY = 1.0;
	}

	/**
	 * Swaps the grid that later Move calls read. Position, speed and dir are left as they are.
	 */
	public void SetTile(int[][] tempTile)
    {
    	mytile = tempTile;
    }

	/**
	 * Takes one quarterTileSize step chosen from the current speed. While moving, it only
	 * considers a turn when the coordinate along its heading is a multiple of tileSize, so a tile
	 * crossing is never abandoned halfway.
	 */
	public void Move()
    {
    	if (speedX == 0 && speedY == 0)
    	{
    		// From rest it tries up, right, down, left in that order and takes the first open one;
    		// if all four are blocked nothing changes. At centerY 0 with tileSize 40 the up probe
    		// is -10 / 40, which Java truncates to 0, so the top row checks itself rather than row
    		// -1.
    		if (mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
    				mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
    		{
    			dir = 1;
    			speedY = -quarterTileSize;
				speedX = 0;
				centerY += speedY;
    		}
    		else if (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4&&
    				mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8)
    		{
    			dir = 2;
    			speedY = 0;
				speedX = quarterTileSize;
				centerX += speedX;
    		}
    		else if (mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4&&
    				mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8)
    		{
    			dir = 3;
    			speedY = quarterTileSize;
				speedX = 0;
				centerY += speedY;
    		}
    		else if (mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4&&
    				mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
    		{
    			dir = 4;
    			speedY = 0;
				speedX = -quarterTileSize;
				centerX += speedX;
    		}
    	}
    	else if (speedY == -quarterTileSize)
    	{
    		// Between boundaries the OR makes the probe irrelevant, so a crossing that has started
    		// always finishes.
    		if ((mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
    				mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8) || (centerY % tileSize != 0))
    		//if (up direction open OR not aligned to a tile yet)
    		{
    			// At a boundary with both sides open, right is taken 1/3 of the time. Left needs
    			// its own roll, made only after the first fails, so it gets 2/3 * 1/3 = 2/9, and
    			// the remaining 4/9 keeps going up.
    			if (random.nextInt(3) == 1 && (centerY % tileSize == 0) && (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
    					mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8))
    			//roll the dice if right exists
    			{
    				dir = 2;
    				speedY = 0;
    				speedX = quarterTileSize;
    				centerX += speedX;
    			}
    			else if (random.nextInt(3) == 1 && (centerY % tileSize == 0) && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
    					mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
    			//roll the dice if left exists
    			{
	    			dir = 4;
    				speedY = 0;
					speedX = -quarterTileSize;
					centerX += speedX;
				}
    			else
    			//chose the the up direction
    			{
    				dir = 1;
    				speedY = -quarterTileSize;
					speedX = 0;
					centerY += speedY;
    			}
    		}
			else
    		//aligned to a tile and up direction blocked
    		{
	    		// Up is blocked and the position is aligned. With both sides open, right wins 1/3
	    		// of the time and left the other 2/3. Down is chosen only when both sides are
	    		// closed.
	    		if (random.nextInt(3) == 1 && (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
	    				mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8))
    			//roll the dice if right exists
	    			{
		    			dir = 2;
	    				speedY = 0;
						speedX = quarterTileSize;
						centerX += speedX;
					}
				else if (mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
						mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
    			//if left exists
	    			{
		    			dir = 4;
	    				speedY = 0;
						speedX = -quarterTileSize;
						centerX += speedX;
					}
	    		else if ((mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
						mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8))
    			//if down exists
	    			{
						dir = 3;
						speedY = quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
				else if (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
						mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8)
			  //declared dead end--> turn around right
					{
						// Reached only when right is open but its roll failed and left and down
						// are closed, so right is taken without a roll. With all four sides
						// closed, no branch matches and the sprite stays in place with its speed
						// unchanged, retrying on each call.
						dir = 2;
						speedY = 0;
						speedX = quarterTileSize;
						centerX += speedX;
					}
	    	}
    	}
    	else if (speedX == quarterTileSize)
    	{
    		if ((mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
    				mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8) || (centerX % tileSize != 0))
    		//if (right direction open OR not aligned to a tile yet)
    		{
    			// The side choices here are down first, then up, each on its own 1-in-3 roll and
    			// only at a boundary.
    			if (random.nextInt(3) == 1 && (centerX % tileSize == 0) && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
    					mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8)
    			//roll the dice if down exists
    			{
    				dir = 3;
    				speedY = quarterTileSize;
    				speedX = 0;
    				centerY += speedY;
    			}
    			else if (random.nextInt(3) == 1 && (centerX % tileSize == 0) && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
    					mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
    			//roll the dice if up exists
    			{
	    			dir = 1;
    				speedY = -quarterTileSize;
					speedX = 0;
					centerY += speedY;
				}
    			else
    			//chose the the right direction
    			{
    				dir = 2;
    				speedY = 0;
					speedX = quarterTileSize;
					centerX += speedX;
    			}
    		}
			else
    		//aligned to a tile and right direction blocked
    		{
	    		  // Right is blocked: down on a 1-in-3 roll, otherwise up, then left, then down
	    		  // without a roll as the last resort.
	    		  if (random.nextInt(3) == 1 && (mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
	    				  mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8))
    			  //roll the dice if down exists
	    			{
		    			dir = 3;
	    				speedY = quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
	    		else if (mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
	    				mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
    			//if up exists
	    			{
						dir = 1;
						speedY = -quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
				else if (mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
						mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
    			//left
	    			{
						dir = 4;
						speedY = 0;
						speedX = -quarterTileSize;
						centerX += speedX;
					}
	    		else if (mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
						mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8)
			  //declared dead end--> turn around down
					{
						dir = 3;
						speedY = quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
	    	}
    	}
    	else if (speedY == quarterTileSize)
    	{
    		if ((mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
    				mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8) || (centerY % tileSize != 0))
    		//if (down direction open OR not aligned to a tile yet)
    		{
    			// Moving down, the rolls favor left, then right, mirroring the upward case.
    			if (random.nextInt(3) == 1 && (centerY % tileSize == 0) && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
    					mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
    			//roll the dice if left exists
    			{
    				dir = 4;
    				speedY = 0;
    				speedX = -quarterTileSize;
    				centerX += speedX;
    			}
    			else if (random.nextInt(3) == 1 && (centerY % tileSize == 0) && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
    					mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8)
    			//roll the dice if right exists
    			{
	    			dir = 2;
    				speedY = 0;
					speedX = quarterTileSize;
					centerX += speedX;
				}
    			else
    			//chose the the down direction
    			{
    				dir = 3;
    				speedY = quarterTileSize;
					speedX = 0;
					centerY += speedY;
    			}
    		}
			else
    		//aligned to a tile and down direction blocked
    		{
	    		  // Down is blocked: left on a roll, otherwise right, then up, then left without a
	    		  // roll.
	    		  if (random.nextInt(3) == 1 && ( mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
	    				  mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8))
    			  //roll the dice if left exists
	    			{
		    			dir = 4;
	    				speedY = 0;
						speedX = -quarterTileSize;
						centerX += speedX;
					}
	    		else if (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
	    				mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8)
    			//if right exists
	    			{
						dir = 2;
						speedY = 0;
						speedX = quarterTileSize;
						centerX += speedX;
					}
				else if (mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
						mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
    			//up
	    			{
						dir = 1;
						speedY = -quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
	    		else if (mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
						mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8)
			  //declared dead end--> turn around left
					{
						dir = 4;
						speedY = 0;
						speedX = -quarterTileSize;
						centerX += speedX;
					}
	    	}
    	}
       	else if (speedX == -quarterTileSize)
    	{
    		if ((mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 4 &&
    				mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX - quarterTileSize) / tileSize] != 8) || (centerX % tileSize != 0))
    		//if (left direction open OR not aligned to a tile yet)
    		{
    			// Moving left, the rolls favor up, then down.
    			if (random.nextInt(3) == 1 && (centerX % tileSize == 0) && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
    					mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
    			//roll the dice if up exists
    			{
    				dir = 1;
    				speedY = -quarterTileSize;
    				speedX = 0;
    				centerY += speedY;
    			}
    			else if (random.nextInt(3) == 1 && (centerX % tileSize == 0) && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
    					mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8)
    			//roll the dice if down exists
    			{
    				dir = 3;
    				speedY = quarterTileSize;
    				speedX = 0;
    				centerY += speedY;
    			}
    			else
    			//chose the the left direction
    			{
    				dir = 4;
    				speedY = 0;
					speedX = -quarterTileSize;
					centerX += speedX;
    			}
    		}
			else
    		//aligned to a tile and left direction blocked
    		{
	    		  // Left is blocked: up on a roll, otherwise down, then right, then up without a
	    		  // roll.
	    		  if (random.nextInt(3) == 1 && ((mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
	    				  mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)))
    			  //roll the dice if up exists
	    			{
		    			dir = 1;
	    				speedY = -quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
	    		  else if (mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 4 &&
						mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY + tileSize) / tileSize][centerX / tileSize] != 8)
	    			//if down exists
	    			{
							dir = 3;
							speedY = quarterTileSize;
							speedX = 0;
							centerY += speedY;
					}
	    		else if (mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 1 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 4 &&
	    				mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 6 && mytile[centerY / tileSize][(centerX + tileSize) / tileSize] != 8)
    			//if right exists
	    			{
						dir = 2;
						speedY = 0;
						speedX = quarterTileSize;
						centerX += speedX;
					}
	    		else if (mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 1 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 4 &&
						mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 6 && mytile[(centerY - quarterTileSize) / tileSize][centerX / tileSize] != 8)
			  //declared dead end--> turn around up
					{
						dir = 1;
						speedY = -quarterTileSize;
						speedX = 0;
						centerY += speedY;
					}
	    	}
    	}
    }
    /**
     * Zeroing both speeds sends the next Move into its from-rest branch, which repeats the fixed
     * up, right, down, left search; dir keeps its last value.
     */
    public void stop()
    {
    	speedX = 0;
    	speedY = 0;
    }

    public int GetCenterX()
    {
    	return centerX;
    }

    public int GetCenterY()
    {
    	return centerY;
    }

    public int getDir() {
        return dir;
    }

    /**
     * Takes a pixel coordinate, not a tile index. Move only turns at multiples of tileSize and
     * steps by quarterTileSize, so the value should differ from a multiple by a multiple of
     * quarterTileSize, e.g. 130 with tileSize 40 reaches 120 or 160.
     */
    public void SetCenterX(int addX)
    {
         centerX = addX;
        scaleX = 1.0;
    }

    /**
     * Same pixel rule as SetCenterX, applied to the row axis.
     */
    public void SetCenterY(int addY)
    {
    	centerY = addY;
        scaleY = 1.0;
    }
}
