package com.fenritec.ohmaze;

public class Me{

	//Let X will be to the right and Y will be down
	////////////////////////////////
	//-=========================-// 0,0
	//| 							|	
	//|							|
	//|							|
	//|							|
	//|							|
	//|							|
	//-=========================-// WIDTH,HEIGHT
	////////////////////////////////	
	private double probeX, probeY;
	int sh;
	private int speedX = 0, speedY = 0;
	int swidth, sheight;
	float density;
	int sw, hw,  qw, tw, xw;
	private int centerX, centerY;
	private int[][] mytile;
	private int columnCount, rowCount;
	private double pathStepX, pathStepY;

	public Me (int[][] mytile, int ColumnCount, int RowCount, int swid, int shee, float den) { 

		swidth = swid; 
		sheight = shee;
		density = den;

		//IDENTIFY TILESIZE FROM THE DISPLAY WIDTH DIVIDED BY DENSITY
		if ((swidth/density) <= 240)
			sw = 24;	
		else if ((swidth/density) <= 320)
			sw = 32;	
		else if ((swidth/density) <= 410)
			sw = 40;	
		else if ((swidth/density) <= 760)
			sw = 48;	
		else if ((swidth/density) <= 4000)
			sw = 60;	
		else
		{
			// A multiple of 4 keeps sw/4 exact: swidth 8200 gives 1025, then 1026, then 1028.
			sw = swidth/8;
			//PUT AN EVEN NUMBER
			if(sw%2 != 0)
				sw +=1;

			if(sw%4 != 0)
				//PUT AN EVEN NUMBER MULTIPLE BY 4
				sw +=2;
		}

		// Every size chosen is a multiple of 4. For sw 48: hw 24, qw 12, tw 72, xw 32.
		hw = sw/2;
		qw = sw/4;
		tw = hw*3;
		xw = (int)Math.ceil(hw/0.75);
		// 1.5 tiles in is the center of tile [1][1].
		centerX = tw;
		centerY = tw;
		this.mytile = mytile;
		columnCount = ColumnCount;
		rowCount = RowCount;
		pathStepX = 1;
		pathStepY = 1;		
	}
	
	/**
	 * rowCount and columnCount are kept, so the new map needs at least the original dimensions.
	 */
	public void SetTile(int[][] mytile)//RE-ASSIGN THE TILE MAP
	{
		this.mytile = mytile;
	}

	/**
	 * X motion is checked first, so Y is ignored while speedX is nonzero. Returns 0 for a quarter
	 * step inside the 1..4 path range, or 1, 2, 3 or 4 when a step would leave it to the left,
	 * right, top or bottom. In that case the center still moves but pathStep stays. Returns -1
	 * when idle.
	 */
	public int update() {

		if (speedX < 0){//MOVING LEFT

			probeX = pathStepX - 0.25;//TO KNOW IF HE REACHED THE FIRST COLUMN

			if(probeX < 1)
			{
				centerX += speedX;	
				return 1;
			}
			else
			{
				pathStepX +=-0.25;
				centerX += speedX;
				return 0;//JUST A SINGLE PATH STEP
			}
		}
		else if (speedX > 0){//MOVING RIGHT

			probeX = pathStepX + 0.25;
			if(probeX > 4)
			{
				centerX += speedX;
				return 2;
			}
			else
			{
				pathStepX +=0.25;
				centerX += speedX;	
				return 0;							
			}
		}

		if (speedY < 0){
			probeY = pathStepY - 0.25;

			if(probeY < 1)
			{
				centerY += speedY;
				return 3;	
			}
			else
			{
				pathStepY +=-0.25;
				centerY += speedY;	
				return 0;								
			}
		}
		else if (speedY > 0){
			probeY = pathStepY + 0.25;

			if(probeY > 4)
			{
				centerY += speedY;	
				return 4;						
			}
			else
			{
				pathStepY +=0.25;
				centerY += speedY;
				return 0;								
			}
		}
		else
			return -1;//ON REST, IDLE
	}

	/**
	 * Moves only when the next tile is not 1, 4, 6 or 8 and the current tile is not 3. Returns 0,
	 * or the current tile's code when it is 5, 7, 9 or 15 to 26. When blocked it stops and returns
	 * the next tile's code, and past the last column it returns 1.
	 */
	public int moveRight ( ){
		// Half a tile ahead lands in the next column: centerX 72, sw 48 gives column 2.
		int columnX = (centerX+hw)/sw;//TO GET THE NEXT TILE FROM THE RIGHT CORNER
		int rowY = (centerY)/sw;//ON MY SIDE

		if (columnX < columnCount){//IF STILL WITHIN IN TILE ARRAY, NOT OUT OF MAZE
			// Tile centers lie at k*sw + hw, so this holds only on a row center: sw 48, centerY 72
			// gives 96 % 48 == 0.
			if(((centerY+hw)%sw == 0)&&(mytile[rowY][columnX] != 1)&& //IF ON THE CORNER EXACTLY
					(mytile[rowY][columnX] != 4) &&(mytile[rowY][columnX] != 6)&&(mytile[rowY][columnX] != 8)&&(mytile[rowY][centerX/sw] != 3))//IF THE NEXT TILE FROM THE RIGHT IS NOT A WALL
			{

				speedX = qw;
				speedY = 0;	

				if( (mytile[rowY][centerX/sw] != 5) &&(mytile[rowY][centerX/sw] != 7) &&(mytile[rowY][centerX/sw] != 9)//IF THE TILE ON MY SIDE IS NOT A SPECIAL TILE
						&&(mytile[rowY][centerX/sw] != 15) &&(mytile[rowY][centerX/sw] != 16)
						&&(mytile[rowY][centerX/sw] != 17) &&(mytile[rowY][centerX/sw] != 18) 
						&&(mytile[rowY][centerX/sw] != 19) &&(mytile[rowY][centerX/sw] != 20)
						&&(mytile[rowY][centerX/sw] != 21) &&(mytile[rowY][centerX/sw] != 22) 
						&&(mytile[rowY][centerX/sw] != 23) &&(mytile[rowY][centerX/sw] != 24)
						&&(mytile[rowY][centerX/sw] != 25) &&(mytile[rowY][centerX/sw] != 26))
					return 0;//NEUTRAL
				else
					return mytile[rowY][centerX/sw];//SPECIAL TILE ON MY SIDE
			}
			else
			{
				speedX = 0;
				speedY = 0;
				return mytile[rowY][columnX];//STOP IF IT HITS WALL
			}
		}
		else
		{
			speedX = 0;
			speedY = 0;
			return 1;//END OF TILE ARRAY, OUT OF MAZE
		}			
	}


	public int moveLeft ( ){
		// Subtracting hw would land exactly on this tile's left edge and floor to this tile, so
		// the larger xw is used to reach the previous column: centerX 120, sw 48 gives (120-32)/48
		// = 1.
		int columnX = (centerX-xw)/sw;
		int rowY = (centerY)/sw;

		// Column 0 counts as the maze edge and is never entered; from centerX 72 with sw 48 the
		// result is already 0.
		if (columnX > 0){
			if(((centerY+hw)%sw == 0)&&(mytile[rowY][columnX] != 1) &&
					(mytile[rowY][columnX] != 4)&&(mytile[rowY][columnX] != 6)&&(mytile[rowY][columnX] != 8)//IF THE NEXT TILE FROM THE LEFT IS NOT A WALL
					&&(mytile[rowY][centerX/sw] != 3))
			{
				speedX = -qw;
				speedY = 0;

				if( (mytile[rowY][centerX/sw] != 5) &&(mytile[rowY][centerX/sw] != 7) //IF MY TILE ON MY SIDE IS NOT 5 OR 7
						&&(mytile[rowY][centerX/sw] != 9) &&(mytile[rowY][centerX/sw] != 15) //[MY][SIDE]
						&&(mytile[rowY][centerX/sw] != 16) &&(mytile[rowY][centerX/sw] != 17) 
						&&(mytile[rowY][centerX/sw] != 18) &&(mytile[rowY][centerX/sw] != 19)
						&&(mytile[rowY][centerX/sw] != 20) &&(mytile[rowY][centerX/sw] != 21) 
						&&(mytile[rowY][centerX/sw] != 22) &&(mytile[rowY][centerX/sw] != 23)
						&&(mytile[rowY][centerX/sw] != 24) &&(mytile[rowY][centerX/sw] != 25)
						&&(mytile[rowY][centerX/sw] != 26))
					return 0;//NEUTRAL
				else
					return mytile[rowY][centerX/sw];//SPECIAL TILE ON MY SIDE
			}
			else
			{
				speedX = 0;
				speedY = 0;
				return mytile[rowY][columnX];//STOP IF IT HITS WALL
			}
		}
		else
		{
			speedX = 0;
			speedY = 0;
			return 1;//END OF MAZE
		}
	}


	public int moveUp ( ){
		// Same offset as moveLeft, so row 0 is never entered either.
		int rowY = (centerY-xw)/sw;
		int columnX = (centerX)/sw;

		if (rowY > 0){
			if(((centerX+hw)%sw == 0)&&(mytile[rowY][columnX] != 1) &&
					(mytile[rowY][columnX ] != 4)&&(mytile[rowY][columnX ] != 6)&&(mytile[rowY][columnX] != 8)//IF THE NEXT TILE FROM THE TOP IS NOT A WALL
					&&(mytile[centerY/sw][columnX] != 3))
			{
				speedX = 0;
				speedY = -qw;			

				if( (mytile[centerY/sw][columnX] != 5) &&(mytile[centerY/sw][columnX] != 7) &&(mytile[centerY/sw][columnX] != 9)
						&&(mytile[centerY/sw][columnX] != 15) &&(mytile[centerY/sw][columnX] != 16)
						&&(mytile[centerY/sw][columnX] != 17) &&(mytile[centerY/sw][columnX] != 18) 
						&&(mytile[centerY/sw][columnX] != 19) &&(mytile[centerY/sw][columnX] != 20)
						&&(mytile[centerY/sw][columnX] != 21) &&(mytile[centerY/sw][columnX] != 22) 
						&&(mytile[centerY/sw][columnX] != 23) &&(mytile[centerY/sw][columnX] != 24)
						&&(mytile[centerY/sw][columnX] != 25) &&(mytile[centerY/sw][columnX] != 26))
					return 0;//NEUTRAL
				else
					return mytile[centerY/sw][columnX];//SPECIAL TILE ON MY SIDE
			}
			else 
			{				
				speedX = 0;
				speedY = 0;
				return mytile[rowY][columnX];//STOP IF IT HIT WALL
			}
		}
		else 
		{
			speedX = 0;
			speedY = 0;
			return 1;//END OF MAZE
		}
	}

	public int moveDown ( ){

		int rowY = (centerY+hw)/sw;
		int columnX = (centerX)/sw;

		if (rowY < rowCount){
			if(((centerX+hw)%sw == 0)&&(mytile[rowY][columnX] != 1)&&//IF THE NEXT TILE FROM THE BOTTOM IS NOT A WALL
					(mytile[rowY][columnX ] != 4)&&(mytile[rowY][columnX ] != 6)&&(mytile[rowY][columnX] != 8)
					&&(mytile[centerY/sw][columnX] != 3))
			{
				speedX = 0;
				speedY = qw;

				if( (mytile[centerY/sw][columnX] != 5) &&(mytile[centerY/sw][columnX] != 7) &&(mytile[centerY/sw][columnX] != 9)
						&&(mytile[centerY/sw][columnX] != 15) &&(mytile[centerY/sw][columnX] != 16)
						&&(mytile[centerY/sw][columnX] != 17) &&(mytile[centerY/sw][columnX] != 18) 
						&&(mytile[centerY/sw][columnX] != 19) &&(mytile[centerY/sw][columnX] != 20)
						&&(mytile[centerY/sw][columnX] != 21) &&(mytile[centerY/sw][columnX] != 22) 
						&&(mytile[centerY/sw][columnX] != 23) &&(mytile[centerY/sw][columnX] != 24)
						&&(mytile[centerY/sw][columnX] != 25) &&(mytile[centerY/sw][columnX] != 26))
					return 0;//NEUTRAL
				else
					return mytile[centerY/sw][columnX];//SPECIAL TILE ON MY SIDE
			}
			else 
			{
				speedX = 0;
				speedY = 0;
				return mytile[rowY][columnX];//STOP IF IT HIT WALL
			}
		}
		else 
		{
			speedX = 0;
			speedY = 0;
			return 1;//END OF MAZE
		}
	}

	/**
	 * update returns -1 until a move sets a speed again.
	 */
	public void stop(){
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

	public int GetSpeedX()
	{
		return speedX;		
	}

	public int GetSpeedY()
	{
		return speedY;		
	}
}
