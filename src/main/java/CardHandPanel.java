/*
 * Draws one seat's hand of cards on a 240 x 320 screen and the face-down stacks of the other two
 * seats. Card values and suits live in the parallel vectors hand and handSuits, read by position
 * through RandomUtil.intAt, and drawTile cuts each face out of the card atlas. drawStackUpTo grows
 * the stacks one card per call during the deal. drawHand draws the face-up row, raises marked
 * cards and advances tick, which drawCursor uses to blink a cursor above the card at the 1-based
 * selectedIndex.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CardHandPanel {

	public Vector hand = null;
	public Vector handSuits = null;//手牌的花色
	public Vector[] rankBuckets = new Vector[6];
	public Vector[] suitBuckets = new Vector[8];
	public Vector[] pointBuckets = new Vector[8];
	public Vector[] stackBuckets = new Vector[5];
	/**
	 * 1-based cursor position: drawCursor draws nothing unless it lies in 1 to hand.size(), so
	 * hand.size() + 1 hides the cursor.
	 */
	public int selectedIndex = 17;
	public Vector markedSlots = null;
	public Vector pendingCards = null;
	public Vector pendingValues = null;
	public Vector discards = null;
	public int playerIndex = 0;
	public long lastTime = 0;// 最后一次时间
	public int lastIndex = -1;
	
	private GameCanvas game;//引用游戏主类
	
	// 牌背堆叠的起始位置
	public int baseY = 200;
	public int baseX = 54;
	// 镜像牌背堆叠的起始位置
	public int offsetY = 176+24;
	public int offsetX = 166;

	/**
	 * Pixels the row shifts left when GameCanvas.selectedIndex is 0; drawHand and drawCursor both
	 * subtract it so the cursor stays over its card.
	 */
	private byte indent = 8;// 牌的缩进

	private int tick;

	public CardHandPanel(GameCanvas parent, int seat) {
		playerIndex = seat;
		game = parent;
		hand = new Vector();
		handSuits = new Vector();
		for(int score = 0;score<rankBuckets.length;score++){
			rankBuckets[score] = new Vector();
		}
		for(int score = 0;score<suitBuckets.length;score++){
			suitBuckets[score] = new Vector();
		}
		for(int score = 0;score<pointBuckets.length;score++){
			pointBuckets[score] = new Vector();
		}
		for(int score = 0;score<stackBuckets.length;score++){
			stackBuckets[score] = new Vector();
		}
		markedSlots = new Vector();
		pendingCards = new Vector();
		pendingValues = new Vector();
		discards = new Vector();
		lastIndex = -1;
		selectedIndex = 17;
	}

	// 按张数逐步绘制三家的牌，超出时绘制整堆牌背
	public final void drawStackUpTo(Graphics graphics, int count) {
		// Draws cards 0 to count of this panel's hand, so count + 1 cards show, at x = 27 + 10t,
		// the start x drawHand computes for 17 cards: (240 - 160 - 26) / 2 = 27. Once count
		// reaches the first seat's hand size this row is skipped.
		if (count < GameCanvas.players[0].hand.size()) {
			for (int t = 0; t <= count; t++) {
				final int startX = 27 + t * 10;
				final int startY = 279;
				int value = RandomUtil.intAt(hand, t);
				int suit = RandomUtil.intAt(handSuits, t);
				drawTile(graphics, startX, startY, value, suit, GameCanvas.cardImage);
			}
		} 
		// drawTile leaves the clip on the last card's cell, so the clip is reset to the full
		// screen before the stacks are drawn.
		graphics.setClip(0, 0, 240, 320);
		if (count < GameCanvas.players[2].hand.size()) {
			for (int t = 0; t <= count; t++) {
				int startY = baseY + t * 3;
				int startX = baseX - t * 3;
				graphics.drawImage(GameCanvas.backImage, startX, startY, 20);
			}
		} else {
			GameCanvas.players[2].drawBackRow(graphics);
		}
		if (count < GameCanvas.players[1].hand.size()) {
			for(int t = 0;t <= count;t++){
				int startY = offsetY+t*3;
				int startX = offsetX+t*3;
				GameCanvas.drawMirrored(graphics,GameCanvas.backImage,startX,startY,20);
			}
		}else{
			GameCanvas.players[1].drawBackRowMirrored(graphics);
		}
	}

	// 显示玩家的手牌
	public final void drawHand(Graphics graphics) {
		// Centres the row: cards overlap at a 10-pixel step and the last one is 26 wide, so 5
		// cards start at (240 - 40 - 26) / 2 = 87.
		int startX = (240 - 10 * (this.hand.size() - 1) - 26) / 2;
		if (GameCanvas.selectedIndex == 0) {
			startX -= indent;
		}
		tick++;
		for (int t = 0; t < this.hand.size(); t++) {
			int startY = 279;
			int value = RandomUtil.intAt(hand, t);
			int suit = RandomUtil.intAt(handSuits, t);
			// 被标记的牌上移
			for (int m = 0; m < markedSlots.size(); m++) {
				// Each entry of markedSlots equal to t raises the card another 6 pixels.
				if (t == RandomUtil.intAt(markedSlots, m)) {
					startY -= 6;
				}
			}
			drawTile(graphics, startX + t * 10, startY, value, suit, GameCanvas.cardImage);
		}
		if (game.cursorIndex != 16) {
			// With an action pending, FIRE flags the play and moves selectedIndex past the last
			// card, hiding the cursor; the key states are then cleared whether or not an action is
			// pending.
			if (GameCanvas.keyStates[GameCanvas.FIRE] == 1) {
				if (game.actionState != 0) {
					game.playPending = true;
					selectedIndex = this.hand.size() + 1;
					System.out.println(selectedIndex);
				}
				GameCanvas.clearKeyStates();
			}
		}
	}
	
	// 在选中的牌上方绘制闪烁的光标
	public final void drawCursor(Graphics graphics){
		int startX = (240 - (hand.size()-1) * 10-26)/2;
		if (selectedIndex > 0 && selectedIndex <= hand.size()) {
			int startY = 279;
			startX += (selectedIndex-1) * 10
					+ (10 - GameCanvas.cursorImage.getWidth()) / 2;
			if (GameCanvas.selectedIndex == 0) {
				startX -= indent;
			}
			startY = 279 - GameCanvas.cursorImage.getHeight() - 5;
			// tick advances once per drawHand call, so the cursor sits 1 pixel higher for 5 frames
			// and drops back for the next 5.
			if ((tick / 5) % 2 == 0) {
				startY = 279 - GameCanvas.cursorImage.getHeight() - 5
						- 1;
			}
			for (int m = 0; m < markedSlots.size(); m++) {
				if (selectedIndex-1 == RandomUtil.intAt(markedSlots, m)) {
					startY = startY - 6;
					break;
				}
			}
			graphics.setClip(startX,startY,GameCanvas.cursorImage.getWidth(),GameCanvas.cursorImage.getHeight());
			graphics.drawImage(GameCanvas.cursorImage, startX, startY, 20);
		}
	}

	// 绘制牌块：按列序号和行序号从牌图集中截取
	public static void drawTile(Graphics graphics, int startX, int startY,int value, int suit, Image img) {
		// value picks the atlas column and suit picks the row, each cell 26 x 36. Values 3
		// to 15 map to columns 0 to 12, while 16 and 17 share columns 0 and 1, so only the row
		// tells them apart. Value 5 in row 2 draws the atlas at startX - 52, startY - 72.
		graphics.setClip(startX, startY, 26, 36);
		int drawIndex = value;
		if (drawIndex == 16 || drawIndex == 17) {
			drawIndex = drawIndex - 13;
		}
	    graphics.drawImage(img, startX - (drawIndex-3) * 26, startY-suit*36, 20);
	}

	// 镜像绘制整堆牌背
	public final void drawBackRowMirrored(Graphics graphics) {
		graphics.setClip(0, 0, 240, 320);
		for(int t = 0;t<hand.size();t++){
			int startY = offsetY+t*3;
			int startX = offsetX+t*3;
			GameCanvas.drawMirrored(graphics,GameCanvas.backImage,startX,startY,20);
		}
	}

	// 绘制整堆牌背
	public final void drawBackRow(Graphics graphics) {
		graphics.setClip(0, 0, 240, 320);
		// Each card back sits 3 pixels lower and 3 further left than the one before, so 17 cards
		// reach 48 pixels each way from baseX, baseY.
		for(int t = 0;t<hand.size();t++){
			int startY = baseY+t*3;
			int startX = baseX-t*3;
			graphics.drawImage(GameCanvas.backImage, startX, startY, 20);
		}
	}
}
