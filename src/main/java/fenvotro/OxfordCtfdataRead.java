/*
 * Reads up to 300 lines of a fixed .ctf path and fills an ODFStructure with one entry per phase
 * line after the Phases line, and a PositionStructure with data start, delimiter and fixed
 * columns. Ten data rows are then sampled to mark the Euler angles as degrees and to find a shared
 * phase, and entry 0 is printed. parseCellParameters returns the cell values and leaves name and
 * ids in fields that main copies right after each call.
 */
package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.DelmCheck;
import stdlib.FileRead;
import stdlib.SpaceG;

/**
 * Parses Oxford Channel CTF (.ctf) EBSD orientation files, detecting
 * phase list, data start line, column mapping for phase and
 * Euler angles, and other file metadata.
 */
public class OxfordCtfdataRead {
	/**
	 * These fields are filled only by main; parseCellParameters also sets phaseName, phaseId
	 * and extraId as a side effect.
	 */
	private ODFStructure odf = null;
	private PositionStructure positions = null;
	private String phaseName = "";
	private int phaseId = 0;
	private int extraId = 0;
	/**
	 * Only 300 lines are held, so the Phases block and the sampled rows must lie within them.
	 */
	private String[] lines = null;
		
	public static void main(String[] args) {
		OxfordCtfdataRead oxf = new OxfordCtfdataRead();
		String path = "V:\\EBSD\\eclogite.ctf";
		
		File f = new File(path);
		if (f.exists()) {
			oxf.lines = new FileRead(path).readLines(300);
			// それぞれのメンバを用意する
			int dataStartLine = 0;
			oxf.odf = new ODFStructure();
			oxf.positions = new PositionStructure();
			// 各行に対して繰り返す
			for (int i = 0; i < oxf.lines.length; i++) {
				if (oxf.lines[i].startsWith("Phases")) {					
					StringTokenizer str = new StringTokenizer(oxf.lines[i],"\t");
					str.nextToken();
					int num = Integer.valueOf(str.nextToken()).intValue();
					// ODFのわく組みをつくる
					oxf.odf.allocate(num);
					// それぞれのPhaseごとに、データを取り出す.
					int j = 0;
					while (j < num) {
						i++;
						double[] temp = oxf.parseCellParameters(oxf.lines[i]);						
						// cellデータをつめる
						oxf.odf.latticeA[j] = temp[0];
						oxf.odf.latticeB[j] = temp[1];
						oxf.odf.latticeC[j] = temp[2];
						oxf.odf.angleAlpha[j] = temp[3];
						oxf.odf.angleBeta[j] = temp[4];
						oxf.odf.angleGamma[j] = temp[5];
						oxf.odf.phaseNames[j] = oxf.phaseName;
						oxf.odf.spaceGroups[j] = oxf.extraId;
						oxf.odf.spaceGroupSymbols[j] = "";
						oxf.odf.oxfordNumbers[j] = oxf.phaseId;
						oxf.odf.formulas[j] = "";
						oxf.odf.oimNumbers[j] = SpaceG.oimCodeByOxfordNumber(oxf.phaseId);
						oxf.odf.laboNumbers[j] = SpaceG.laboTexCodeByOxfordNumber(oxf.phaseId);
						j++;
					}
					// 次の見出しのXからはじまる1行目はとばす.				
					i++;
					if (oxf.lines[i].startsWith("Phase\tX\tY")) {
						// データがはじまる.
						i++;
						// 1-based number of the first row after the header: a header at index 10
						// gives 12.
						oxf.positions.dataStartLine = i+1;
						// データの行が何個あるか判別するのは不可能
						// データの区切り記号を、データの最初の行から判別する.
						oxf.positions.delimiter = DelmCheck.detectDelimiter(oxf.lines[oxf.positions.dataStartLine]);
					}
									
				}			
			}
			
			int dataNumber = 0;
			int zeroAdjust = 1;
			// Columns are 1-based and matched against the 0-based token index plus one: phase 1, X
			// 2, Y 3, intColumn 4, Euler angles 6 to 8.
			oxf.positions.phaseColumn = zeroAdjust;
			oxf.positions.xColumn = zeroAdjust + 1;
			oxf.positions.yColumn = zeroAdjust + 2;
			oxf.positions.ext1Column = 0;
			oxf.positions.ext2Column = 0;
			oxf.positions.euler1Column = zeroAdjust + 5;
			oxf.positions.euler2Column = zeroAdjust + 6;
			oxf.positions.euler3Column = zeroAdjust + 7;
			oxf.positions.intColumn = zeroAdjust + 3;
			oxf.positions.ext3Column = zeroAdjust + 9;
			dataStartLine = oxf.positions.dataStartLine;	
			
			// 最初の数行を取り出し, オイラー角が7を超えるかどうかと, phaseが一様かどうかを判断する.
			int counter = 0;
			boolean degrees = false;
			String phase = "";
			boolean gridPhase = true;
			for (int i = dataStartLine; i < dataStartLine + 10; i++) {
				int j = 0;
				StringTokenizer str = new StringTokenizer(oxf.lines[i], oxf.positions.delimiter);
				while (str.hasMoreTokens()) {
					String t = str.nextToken();
					if (j == oxf.positions.euler1Column -1 || j == oxf.positions.euler2Column -1 || j == oxf.positions.euler3Column -1) {
						double egl = Double.valueOf(t).doubleValue();
						// inDegrees becomes true as soon as any sampled Euler angle exceeds 7.
						if (egl > 7) {
							degrees=true;
						}
					}
					if (j == oxf.positions.phaseColumn -1) {
						// Only rows from the fourth sample on are compared with the row before, so
						// differing phases among the first three rows keep gridPhase true.
						if (i > dataStartLine + 2) {
							if (!phase.equals(t)) {
								gridPhase = false;
							}
						}
						phase = t;
					}
					j++;
				}
			}
			if (gridPhase) {
				oxf.odf.gridId = Integer.valueOf(phase).intValue();
			}
			oxf.positions.inDegrees = degrees;
			// プリントアウトする.
			oxf.odf.printSummary(0);
		}
	}
	
	/**
	 * Fields are tab-separated: a;b;c, alpha;beta;gamma, name, phase id and an optional extra id,
	 * so 3.6;3.6;3.6, 90;90;90, Al, 11, 225 give six values, phaseId 11 and extraId 225.
	 */
	private double[] parseCellParameters(String str) {
		// 値をつめる
		double[] val = new double[6];	
		
		StringTokenizer str1 = new StringTokenizer(str,"\t");
		// a, b, c座標			
		StringTokenizer str2 = new StringTokenizer(str1.nextToken(),";");
		val[0] = Double.valueOf(str2.nextToken()).doubleValue();
		val[1] = Double.valueOf(str2.nextToken()).doubleValue();
		val[2] = Double.valueOf(str2.nextToken()).doubleValue();
		// angle座標
		StringTokenizer str3 = new StringTokenizer(str1.nextToken(),";");
		val[3] = Double.valueOf(str3.nextToken()).doubleValue();
		val[4] = Double.valueOf(str3.nextToken()).doubleValue();
		val[5] = Double.valueOf(str3.nextToken()).doubleValue();
		phaseName = str1.nextToken();
		phaseId = Integer.valueOf(str1.nextToken()).intValue();
		// A missing fifth field resets extraId to 0 instead of keeping the previous phase's value.
		if (str1.hasMoreTokens()) {
			extraId = Integer.valueOf(str1.nextToken()).intValue();
		} else {
			extraId = 0;
		}
		return val;
	}
	
}
