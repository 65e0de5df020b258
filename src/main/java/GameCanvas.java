/*
 * Runs the three-seat card table. The constructor loads the images, makes one CardHandPanel per
 * seat, deals 17 random cards to each as parallel value and suit vectors, and starts a repaint
 * thread. Each paint fills the screen with the table colour and shows one more dealt card per
 * frame until dealCount reaches the bottom hand's size. After that it draws the hand, the cursor
 * and both back rows, and sets actionState. keyPressed records the game action and moves or marks
 * the bottom player's selection.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// 游戏主类：发牌、每帧绘制牌桌、处理按键
public final class GameCanvas extends Canvas implements Runnable {

	public static CardHandPanel[] players = new CardHandPanel[3];// 0为下方玩家，1在右，2在左
	public static Image cardImage;// 牌图集，13列5行，每格26x36
	public static Image backImage;// 牌背
	public static Image cursorImage;// 光标
	public static Font font = Font.getDefaultFont();
	public static int bufferColor = 0;// RenderBuffer最后填充的颜色
	public static int selectedIndex;
	public static int[] keyStates = new int[GAME_D + 1];// 按游戏动作索引

	public int cursorIndex;
	public int actionState;// 发牌结束后不为0，轮到玩家
	public boolean playPending;

	private int dealCount;// 发牌动画已发的张数

	public GameCanvas() {
		setFullScreenMode(true);
		try {
			cardImage = Image.createImage("/card.png");
			backImage = Image.createImage("/back.png");
			cursorImage = Image.createImage("/cursor.png");
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		for (int seat = 0; seat < players.length; seat++) {
			players[seat] = new CardHandPanel(this, seat);
		}
		// 洗一副54张的牌，每家17张，余下3张放在一边
		Vector deck = new Vector();
		for (int card = 0; card < 54; card++) {
			deck.addElement(new Integer(card));
		}
		Random random = new Random();
		// n % 3 deals the seats in turn, and removing each drawn element means no card is dealt
		// twice.
		for (int n = 0; n < 51; n++) {
			int at = random.nextInt(deck.size());
			int card = RandomUtil.intAt(deck, at);
			deck.removeElementAt(at);
			// 0到51为3到15的四种花色，52和53为第4行的两张王16和17
			players[n % 3].hand.addElement(new Integer(card < 52 ? card / 4 + 3 : card - 36));
			players[n % 3].handSuits.addElement(new Integer(card < 52 ? card % 4 : 4));
		}
		new Thread(this).start();
	}

	// 每秒约十帧
	public void run() {
		while (true) {
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		RenderBuffer.blit(g, 0xFF006633, 0, 0, 240, 320);
		// dealCount grows by one per frame, so at about ten frames a second the 17-card deal takes
		// 17 frames before the hand appears.
		if (dealCount < players[0].hand.size()) {
			players[0].drawStackUpTo(g, dealCount++);
			return;
		}
		// 第一次drawHand时actionState仍为0，发牌时按下的确定键被吃掉
		players[0].drawHand(g);
		actionState = 1;
		players[0].drawCursor(g);
		players[1].drawBackRowMirrored(g);
		players[2].drawBackRow(g);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// This is recorded for any action, including ones the branches below ignore, and stays set
		// until clearKeyStates.
		keyStates[action] = 1;
		CardHandPanel me = players[0];
		// selectedIndex runs from 1 to the hand size, so slot is the zero-based position; at
		// selectedIndex 16 the slot is 15.
		Integer slot = new Integer(me.selectedIndex - 1);
		if (action == LEFT && me.selectedIndex > 1) {
			me.selectedIndex--;
		} else if (action == RIGHT && me.selectedIndex < me.hand.size()) {
			me.selectedIndex++;
		} else if (action == UP && !me.markedSlots.contains(slot)) {
			me.markedSlots.addElement(slot);
		} else if (action == DOWN) {
			me.markedSlots.removeElement(slot);
		}
	}

	public static void clearKeyStates() {
		for (int i = 0; i < keyStates.length; i++) {
			keyStates[i] = 0;
		}
	}

	// 左右翻转绘制图片
	public static void drawMirrored(Graphics g, Image img, int x, int y, int anchor) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
	}
}
