package fenvotro;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import stdlib.Marume;

/**
 * Constructs a (.SOR) orientation file from parsed
 * position and ODF data, handling format conversion and file writing.
 */
public class SORFileMake {
	private FileInputStream inputStream = null;
	private BufferedReader reader = null;
	private FileWriter writer = null;
	boolean viewPhase = false;
		
	public SORFileMake () {}
	
	/**
	 * SORフォーマットファイルを書き込む.
	 *
	 * @param positionStruct データの座標がどこにあるかを保存する構造体.
	 * @param structOfAll 入力ファイルの全データの構造体.
	 * @return false when an exception stopped the writing; the files are closed.
	 */		
	public final boolean writeStructureFile(PositionStructure positionStruct, ODFStructure structOfAll, String inPath, String outPath) {
		// phase数だけあるか
		boolean allPhase = false;
		unitcellLaboTex uni;
		
		// phaseの数のヘッダー行をとりあえず作っておく.
		// 選択したphase
		int selectedPhase = structOfAll.count;
		int n = 2;
		
		// Phaseのすべてが選択された場合
		if (selectedPhase == structOfAll.phaseNames.length) {
			allPhase = true;
		}
		//phaseすべてをえらぶか
		if (allPhase) {
			// When every phase is selected, the cell of phase 0 is used for the header.
			selectedPhase = 0;
			// The header array has 2*n entries, of which the four filled below are written.
			n = 2 * structOfAll.phaseNames.length;
		}
		//Header...
		String [] header = new String[2 * n];   
		// データ入力ファイルのパス
		header[0] = inPath;
		header[1] = "";		
		int lineNumber = 2;
		// ヘッダ各行を作っていく.
		header[lineNumber] = "Structure Code      a         b        c        alfa      beta     gamma ";
		lineNumber++;
		double a = 0;
		double b = 0;
		double c = 0;		
		double [] lat = new double[6];
		lat[0] = structOfAll.latticeA[selectedPhase];
		lat[1] = structOfAll.latticeB[selectedPhase];
		lat[2] = structOfAll.latticeC[selectedPhase];
		lat[3] = structOfAll.angleAlpha[selectedPhase];
		lat[4] = structOfAll.angleBeta[selectedPhase];
		lat[5] = structOfAll.angleGamma[selectedPhase];
		uni = new unitcellLaboTex();
	
		// laboNumbers is one-based, so 1 is subtracted before the call.
		double [] cell = uni.normalizeCell(lat, structOfAll.laboNumbers[selectedPhase] -1);
		a = cell[0];
		// The axes are scaled to the smallest: 4, 5, 8 become 1, 1.25, 2.
		double min = Double.MAX_VALUE;
		if (a < min) {
			min = a;
		}
		b = cell[1];
		if (b < min) {
			min = b;
		}
		c = cell[2];
		if (c < min) {
			min = c;
		}
		
		a = a/min;
		b = b/min;
		c = c/min;
		double va = 0;
		double vb = 0;
		double vc = 0;
		va = cell[3];
		vb = cell[4];
		vc = cell[5];
		double density = 5;
		// The header row holds a blank field, the labo number, the axis ratios, the angles,
		// density 5, then 1, 1, 0.
		String out = " \t" + String.valueOf(structOfAll.laboNumbers[selectedPhase]) +"\t"+ roundToString(a) + "\t"+ roundToString(b) + "\t" + roundToString(c)+ "\t"+ roundToString(va) + "\t"+ roundToString(vb) + "\t"+roundToString(vc) + "\t" + roundToString(density)+ "\t" + "1" + "\t" + "1" + "\t" + "0";
		header[lineNumber] = out;
		
		try {
			// inPathファイルの読み出し読み出し.
			inputStream = new FileInputStream(inPath);
			reader = new BufferedReader(new InputStreamReader(inputStream));
			//出力ファイルは outPath.
			writer = new FileWriter(outPath);		
			// HEADERを書き込む.
			int lineIndex = 0;
			for(int i = 0; i <= lineNumber; i++) {
				String allHeaderNewLine = header[i] + "\n";
				writer.write(allHeaderNewLine);				
			}
			//各行を読み出す.
			String line1 = null;
			// Skips lines until lineIndex reaches dataStartLine-1, so the next read is the first
			// data row.
			while ((line1 = reader.readLine()) != null) {
				lineIndex++;
				if (lineIndex == (positionStruct.dataStartLine-1)) {
					break;
				}
			}
			
			// 1行づつ読み出し、出力ファイルに書き出す.
			double conversion = 1;
			// Each angle is divided by 180/π, so 90 becomes 1.5708.
			if (positionStruct.inDegrees) {
				conversion = 180/Math.PI;
			}
			// Clearing the shared buffer makes splitsafe size it from the first data row.
			tokens = null;
			String line = null;
			while ((line = reader.readLine()) != null) {
				// まず、データの分割をうまくせにゃならん. - Tab or Blank.
				
				String [] strings = splitsafe(line, positionStruct.delimiter);
				// 値を代入.
				boolean nothingNull = true;
				for (int i = 0; i < strings.length; i++) {
					// An empty or blank field marks the row so that it is not written.
					if (strings[i].equals("")) {
						nothingNull = false;
					}
				}
				// Get right phase
				if (strings[positionStruct.phaseColumn -1].equals(String.valueOf(structOfAll.count+1)) || strings[positionStruct.phaseColumn -1].equals(String.valueOf(structOfAll.gridId)) || allPhase) {		
					if (nothingNull) {
						double tem = Marume.round(Double.valueOf(strings[positionStruct.euler1Column -1]).doubleValue()/conversion,4);								
						String out1 = String.valueOf(tem);
						out1 = addBlank(out1,8);
						out1 = this.fillDecimal(out1,9,5);						
						// A rounded zero is always written as the fixed text "  0.0000".
						if (tem == 0) {
							out1 = "  0.0000";
						}
						tem = Marume.round(Double.valueOf(strings[positionStruct.euler2Column -1]).doubleValue()/conversion,4);				
								
						String out2 = String.valueOf(tem);
						out2 = addBlank(out2,8);
						out2 = this.fillDecimal(out2,9,5);
						
						if (tem == 0) {
							out2 = "  0.0000";
						}
						tem = Marume.round(Double.valueOf(strings[positionStruct.euler3Column -1]).doubleValue()/conversion,4);						
						String out3 = String.valueOf(tem);
						out3 = addBlank(out3,8);
						out3 = this.fillDecimal(out3, 9,5);
						if (tem == 0) {
							out3 = "  0.0000";
						}
						
						String pnumber = strings[positionStruct.phaseColumn -1];
						// The last column is 1, or the row's phase number when viewPhase is set.
						String ol = out1 + "\t" + out2 + "\t" + out3 + "\t" + "1";
						// setViewphase
						if (viewPhase) {
							ol = out1 + "\t" + out2 + "\t" + out3 + "\t"+ pnumber;
						}
						ol = ol + "\n";
						writer.write(ol);
					}
				}
			}
			
			// 終了.			
			writer.close();
			reader.close();
			inputStream.close();			
			return true;
		} catch (Exception e) {
			System.err.println("Error0!! " + e);
			return false;
		} finally {
			try {
				if (writer != null) writer.close();
				if (reader != null) reader.close();
				if (inputStream != null) inputStream.close();
			} catch (Exception e) {
			}
		}
	}	
	
	/**
	 * 数値文字列を8文字に満たすように左側に空白を追加する
	 * @param str : 対象文字列.
	 * @return 左側に空白を足した文字列.
	 */
	private static String addBlank(String str, int LIMIT) {
		String out = "";
		int bl = 8 - str.length();
		for (int i = 0; i < bl; i++) {
			out = out + " ";
		}
		out = out + str;
		return out;
	}
		
	/**
	 * 数値文字列の小数以下が足りないとき0で埋め、9文字に満たすように左側に空白を追加する
	 * @param str : 対象文字列.
	 */		
	private static String fillDecimal(String str, int LIMIT,int fill) {
		String out = str;
		int position = str.lastIndexOf(".");
		int figure = str.length() - position;
		for (int i = figure; i < 5; i++) {
			out = out + "0";
		}
		String blank = "";
		int bl = 9 - out.length();
		for (int i = 0; i < bl; i++) {
			blank = blank + " ";
		}
		out = blank + out;
		return out;
	}
	
	/**
	 * 小数点以下4ケタで丸めて文字列にする.
	 */
	private static String roundToString(double val) {
		String out = "";
		// 小数点以下4ケタのところで丸める.
		val = Marume.round(val, 4);
		out = String.valueOf(val);
		return out;
	}
	
	/**
	 * 指定した区切り文字列で分割し、空白とタブを取り除いて配列にして返す.
	 */
		
	private String[] tokens;
	/**
	 * Every line is split into as many fields as the first line has: the fields a shorter line
	 * lacks are empty, and those past them in a longer line are dropped.
	 */
	private String[] splitsafe(String str, String del) {
		StringTokenizer str1 = new StringTokenizer(str,del);
		int num = str1.countTokens();
		//　一回目なら、tokensを用意する.
		if (tokens == null) {
			tokens = new String[num];
		}	
		String [] row = new String[tokens.length];
		int i = 0;
		while (str1.hasMoreTokens() && i < row.length) {
			row[i] = str1.nextToken();
			i++;
		}
		for (int j = 0; j < row.length; j++) {
			row[j] = row[j] == null ? "" : cutsptab.stripWhitespace(row[j]);
		}
		return row;
	}
	
	/**
	 * Creates an instance only; no file is written.
	 */
	public static void main(String[] args) {
		SORFileMake sor = new SORFileMake();
		
	}
}
