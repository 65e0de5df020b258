/*
 * Draws solid rectangles with Graphics.drawRGB from one shared pixel buffer that holds a single
 * colour. blit refills the buffer only when the colour differs from GameCanvas.bufferColor, which
 * it keeps in step. It then draws the rectangle in one call, or in strips when the rectangle is
 * larger than the buffer. Because processAlpha is true, the top byte of col is used as alpha, so
 * translucent colours blend with what lies below and an alpha of 0 draws nothing.
 */
import javax.microedition.lcdui.Graphics;

public final class RenderBuffer {
	private static int WIDTH = 360;
	private static int HEIGHT = 360;
	/**
	 * Buffer of WIDTH * (HEIGHT >> 2) = 360 * 90 = 32400 pixels, a quarter of a full 360 x 360
	 * area; every pixel holds the current colour, so any slice of it is a valid source.
	 */
	private static int[] pixels = new int[WIDTH * (HEIGHT>>2)];

	// 用单色像素缓冲区绘制矩形，过大时分四段绘制
	public static void blit(Graphics graphics, int col, int startX, int startY, int width, int height) {
		boolean quarterLoop = false;
		// Full-width rectangles taller than 90 rows, or any rectangle over 32400 pixels, are drawn
		// as four strips of height>>2 rows, then the height&3 rows left below them. For example,
		// 360 x 360 becomes four 360 x 90 strips that each fit the buffer.
		if((height>(HEIGHT>>2)&&width==WIDTH)||width*height > pixels.length){
			quarterLoop = true;
		}
		// 颜色变化时才重新填充缓冲区
		if(GameCanvas.bufferColor != col){
			// The cached colour is a shared static, so it must always describe what the buffer
			// holds for the skip above to draw the right colour.
			GameCanvas.bufferColor = col;
			int start;
			int total = pixels.length;
			// The fill runs from coarse to fine steps: with total 32400, end is 32000 and the
			// first loop fills 0 to 31999 in 32 passes of 1000.
			int end = (total/1000)*1000;
			// Each pass fills ten spans, and the loop's own n += 100 moves past the tenth, so n
			// advances 1000 per pass. end being a multiple of 1000 keeps every span in bounds.
			for(int n = 0;n < end;n += 100){
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
				n += 100;
				fillSpan(n, col);
			}
			start = end;
			// Whole blocks of 100 then cover what is left: (32400 - 32000) / 100 * 100 = 400, so
			// end becomes 32400 and this loop runs 4 times.
			end += ((total-end)/100)*100;
			for(int n = start;n < end;n += 100){
				pixels[n+ 0] = col;
				pixels[n+ 1] = col;
				pixels[n+ 2] = col;
				pixels[n+ 3] = col;
				pixels[n+ 4] = col;
				pixels[n+ 5] = col;
				pixels[n+ 6] = col;
				pixels[n+ 7] = col;
				pixels[n+ 8] = col;
				pixels[n+ 9] = col;
				pixels[n+10] = col;
				pixels[n+11] = col;
				pixels[n+12] = col;
				pixels[n+13] = col;
				pixels[n+14] = col;
				pixels[n+15] = col;
				pixels[n+16] = col;
				pixels[n+17] = col;
				pixels[n+18] = col;
				pixels[n+19] = col;
				pixels[n+20] = col;
				pixels[n+21] = col;
				pixels[n+22] = col;
				pixels[n+23] = col;
				pixels[n+24] = col;
				pixels[n+25] = col;
				pixels[n+26] = col;
				pixels[n+27] = col;
				pixels[n+28] = col;
				pixels[n+29] = col;
				pixels[n+30] = col;
				pixels[n+31] = col;
				pixels[n+32] = col;
				pixels[n+33] = col;
				pixels[n+34] = col;
				pixels[n+35] = col;
				pixels[n+36] = col;
				pixels[n+37] = col;
				pixels[n+38] = col;
				pixels[n+39] = col;
				pixels[n+40] = col;
				pixels[n+41] = col;
				pixels[n+42] = col;
				pixels[n+43] = col;
				pixels[n+44] = col;
				pixels[n+45] = col;
				pixels[n+46] = col;
				pixels[n+47] = col;
				pixels[n+48] = col;
				pixels[n+49] = col;
				pixels[n+50] = col;
				pixels[n+51] = col;
				pixels[n+52] = col;
				pixels[n+53] = col;
				pixels[n+54] = col;
				pixels[n+55] = col;
				pixels[n+56] = col;
				pixels[n+57] = col;
				pixels[n+58] = col;
				pixels[n+59] = col;
				pixels[n+60] = col;
				pixels[n+61] = col;
				pixels[n+62] = col;
				pixels[n+63] = col;
				pixels[n+64] = col;
				pixels[n+65] = col;
				pixels[n+66] = col;
				pixels[n+67] = col;
				pixels[n+68] = col;
				pixels[n+69] = col;
				pixels[n+70] = col;
				pixels[n+71] = col;
				pixels[n+72] = col;
				pixels[n+73] = col;
				pixels[n+74] = col;
				pixels[n+75] = col;
				pixels[n+76] = col;
				pixels[n+77] = col;
				pixels[n+78] = col;
				pixels[n+79] = col;
				pixels[n+80] = col;
				pixels[n+81] = col;
				pixels[n+82] = col;
				pixels[n+83] = col;
				pixels[n+84] = col;
				pixels[n+85] = col;
				pixels[n+86] = col;
				pixels[n+87] = col;
				pixels[n+88] = col;
				pixels[n+89] = col;
				pixels[n+90] = col;
				pixels[n+91] = col;
				pixels[n+92] = col;
				pixels[n+93] = col;
				pixels[n+94] = col;
				pixels[n+95] = col;
				pixels[n+96] = col;
				pixels[n+97] = col;
				pixels[n+98] = col;
				pixels[n+99] = col;
			}
			start = end;
			// Blocks of 10 and then single pixels finish any remainder; with the 32400-pixel
			// buffer both loops run zero times.
			end += (total-end)/10*10;
			for(int n = start;n < end;n += 10){
				pixels[n+0] = col;
				pixels[n+1] = col;
				pixels[n+2] = col;
				pixels[n+3] = col;
				pixels[n+4] = col;
				pixels[n+5] = col;
				pixels[n+6] = col;
				pixels[n+7] = col;
				pixels[n+8] = col;
				pixels[n+9] = col;
			}
			for(int n = end;n < total;n++){
				pixels[n] = col;
			}
		}
		if(quarterLoop){
			for(int t=0;t<4;t++){
				// Offset 0 and scan length width read rows straight from the start of the buffer;
				// each strip is width x (height >> 2) pixels.
				graphics.drawRGB(pixels,0,width,startX,startY+(height>>2)*t,width,height>>2,true);
			}
			if((height&3)!=0){
				// Rows left over from the division by 4 go last, starting 4 strips down: 360 x 362
				// draws four 90-row strips, then 2 rows at startY + 360.
				graphics.drawRGB(pixels,0,width,startX,startY+(height>>2)*4,width,height&3,true);
			}
		}else{
			// A rectangle that fits the buffer, such as 100 x 300 = 30000 pixels, is drawn in one
			// call even though it is taller than 90 rows.
			graphics.drawRGB(pixels,0,width,startX,startY,width,height,true);
		}
	}
	
	// 从offset起连续填充100个像素
	private static void fillSpan(int offset, int col){
		pixels[offset + 0] = col;pixels[offset + 1] = col;pixels[offset + 2]=col;pixels[offset + 3]=col;
		pixels[offset + 4] = col;pixels[offset + 5] = col;pixels[offset + 6]=col;pixels[offset + 7]=col;
		pixels[offset + 8] = col;pixels[offset + 9] = col;pixels[offset + 10]=col;pixels[offset + 11]=col;
		pixels[offset + 12] = col;pixels[offset + 13] = col;pixels[offset + 14]=col;pixels[offset + 15]=col;
		pixels[offset + 16] = col;pixels[offset + 17] = col;pixels[offset + 18]=col;pixels[offset + 19]=col;
		pixels[offset + 20] = col;pixels[offset + 21] = col;pixels[offset + 22]=col;pixels[offset + 23]=col;
		pixels[offset + 24] = col;pixels[offset + 25] = col;pixels[offset + 26]=col;pixels[offset + 27]=col;
		pixels[offset + 28] = col;pixels[offset + 29] = col;pixels[offset + 30]=col;pixels[offset + 31]=col;
		pixels[offset + 32] = col;pixels[offset + 33] = col;pixels[offset + 34]=col;pixels[offset + 35]=col;
		pixels[offset + 36] = col;pixels[offset + 37] = col;pixels[offset + 38]=col;pixels[offset + 39]=col;
		pixels[offset + 40] = col;pixels[offset + 41] = col;pixels[offset + 42]=col;pixels[offset + 43]=col;
		pixels[offset + 44] = col;pixels[offset + 45] = col;pixels[offset + 46]=col;pixels[offset + 47]=col;
		pixels[offset + 48] = col;pixels[offset + 49] = col;pixels[offset + 50]=col;pixels[offset + 51]=col;
		pixels[offset + 52] = col;pixels[offset + 53] = col;pixels[offset + 54]=col;pixels[offset + 55]=col;
		pixels[offset + 56] = col;pixels[offset + 57] = col;pixels[offset + 58]=col;pixels[offset + 59]=col;
		pixels[offset + 60] = col;pixels[offset + 61] = col;pixels[offset + 62]=col;pixels[offset + 63]=col;
		pixels[offset + 64] = col;pixels[offset + 65] = col;pixels[offset + 66]=col;pixels[offset + 67]=col;
		pixels[offset + 68] = col;pixels[offset + 69] = col;pixels[offset + 70]=col;pixels[offset + 71]=col;
		pixels[offset + 72] = col;pixels[offset + 73] = col;pixels[offset + 74]=col;pixels[offset + 75]=col;
		pixels[offset + 76] = col;pixels[offset + 77] = col;pixels[offset + 78]=col;pixels[offset + 79]=col;
		pixels[offset + 80] = col;pixels[offset + 81] = col;pixels[offset + 82]=col;pixels[offset + 83]=col;
		pixels[offset + 84] = col;pixels[offset + 85] = col;pixels[offset + 86]=col;pixels[offset + 87]=col;
		pixels[offset + 88] = col;pixels[offset + 89] = col;pixels[offset + 90]=col;pixels[offset + 91]=col;
		pixels[offset + 92] = col;pixels[offset + 93] = col;pixels[offset + 94]=col;pixels[offset + 95]=col;
		pixels[offset + 96] = col;pixels[offset + 97] = col;pixels[offset + 98]=col;pixels[offset + 99]=col;
	}
}
