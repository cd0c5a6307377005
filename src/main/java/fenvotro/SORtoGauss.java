/*
 * Spreads every data row of a SOR file over a grid of Euler-angle cells with a Gaussian of width
 * vari, and writes each cell with its weight times 1000 to a new SOR file beside the input.
 * inRadians, set from four sampled rows, decides how parseEulerLine scales input and how toRadians
 * writes angles, so that check must come before the other passes; grid ranges and step are in
 * degrees.
 */
package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.FileRead;
import stdlib.Marume;
import stdlib.TextFileWriter;

// SOR Format -> SOR Gauss Format

public class SORtoGauss {
	private boolean inRadians = false;
	
	public SORtoGauss() {}
	
	public final String buildGaussFile(String file, double vari, double step) {
		FileRead reader = new FileRead(file);
		String [] lines = reader.readAllLines();		
		int firstLine = 0;
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].startsWith("Structure")) {
				firstLine = i+2;
				break;
			}
		}
		// 課題：DataStartLineを特定すること
		double phiMax = 0;
		double phi2Max = 0;
		// Set true so the four sampled rows are read unscaled; a value above 2π among their first
		// three keeps it true and all rows stay unscaled, otherwise rows are multiplied by 180/π.
		inRadians = true;
		// データがラジアンか　判断して、データを加工する
		double twoPi = 2*Math.PI;
		boolean overTwoPi = false;
		for (int i = firstLine; i < firstLine+4; i++) {
			// まず、値に分割.
			double [] euler = parseEulerLine(lines[i]);
			for (int j = 0; j < 3; j++) {
				if (euler[j] > twoPi) {
					overTwoPi = true;
				}
			}
		}
		inRadians = overTwoPi;
		for (int i = firstLine; i < lines.length; i++) {
			// まず、値に分割.
			double [] euler = parseEulerLine(lines[i]);
			if (euler[1] > phiMax) {
				phiMax = euler[1];
			}
			if (euler[2] > phi2Max) {
				phi2Max = euler[2];
			}
		}
		
		// A largest Φ above 100 widens its range to 180 and a largest φ2 above 180 widens its
		// range to 360; otherwise both cover 90.
		int phiRange = 90;
		int phi2Range = 90;
		if (phiMax > 100) {
			phiRange = 180;
		}
		if (phi2Max > 180) {
			phi2Range = 360;
		}
		// それぞれ,　空き箱をつくる
		int phi1Cells = (int)(360/step + 1.0);
		int phiCells = (int)(phiRange/step + 1.0);
		int phi2Cells = (int)(phi2Range/step + 1.0);
		double [][][] w = new double [phi1Cells][phiCells][phi2Cells];
		// 以下SORのwがどの値かを判断.. ガウス幅variで計算.
		odfGaussVariance gauss = new odfGaussVariance();
		for (int i = firstLine; i < lines.length; i++) {
			// まず、値に分割.
			double [] euler = parseEulerLine(lines[i]);
			// 検索範囲を限る -> 2 * vari以内のみ計算する
			double reach = vari * 2;
			// Only cells within 2*vari of the angle are visited, on both sides and both ends
			// included. Upper bounds are clipped.
			int strx = (int)Math.ceil((euler[0] - reach) / step);
			int enx = (int)((euler[0] + reach) / step);
			if (enx >= phi1Cells) {
				enx = phi1Cells-1;
			}
			int stry = (int)Math.ceil((euler[1] - reach) / step);
			int eny = (int)((euler[1] + reach) / step);
			if (eny >= phiCells) {
				eny = phiCells-1;
			}
			
			int strz = (int)Math.ceil((euler[2] - reach) / step);
			int enz = (int)((euler[2] + reach) / step);
			if (enz >= phi2Cells) {
				enz = phi2Cells - 1;
			}
			//指定範囲の角度からガウスvariを算出する.			
			gauss.setParameters(euler, vari);
			// それぞれのwを計算する
			for (int k = strx; k <= enx; k++) {
				int k2 = k;
				// Negative indices wrap to count + k - 1, passing over the last cell: with 73
				// cells of step 5, k = -1 maps to 71, which is 355.
				if (k < 0) {
					k2 = phi1Cells + k - 1;
				}
				for (int l = stry; l <= eny; l++) {
					int l2 = l;
					if (l < 0) {
						l2 = phiCells + l - 1;
					}
					for (int m = strz; m <= enz; m++) {
						int m2 = m;
						if (m < 0) {
							m2 = phi2Cells + m - 1;
						}
						double [] sample = new double[3];
						sample[0] = k2 * step;
						sample[1] = l2 * step;
						sample[2] = m2 * step;
						// Rows with a weight of zero or less add nothing.
						if (euler[3] > 0) {
							w[k2][l2][m2] = w[k2][l2][m2] + gauss.evaluate(sample,true);														
						}
					}
				}
			}
			
		}
		
		//　wは全ての空間に値を落とし終わった.
		// wを計算してSOR形式で書き出し.
		// ヘッダーは作っておく.
		String [] out = new String[w.length * w[0].length * w[0][0].length +4];
		// 行のポインタ
		int linep = 0;		
		// ヘッダをいれていく.
		for (int i = 0; i < 4; i++) {
			// The first four input lines are copied unchanged as the header.
			out[linep++] = lines[i];
					
		}
		for (int i = 0; i < w.length; i++) {
			for (int j = 0; j < w[0].length; j++) {
				for (int k = 0; k < w[0][0].length; k++) {
					// Weights are scaled by 1000 and truncated, so 0.0123 is written as 12.
					int val = (int)(w[i][j][k]*1000);
					String ln = String.valueOf(toRadians(i * step)) + "\t" + String.valueOf(toRadians(j * step)) + "\t" + String.valueOf(toRadians(k * step)) + "\t" +  String.valueOf(val);
					out[linep++] = ln;
				}
			}
		}
		// 書き出し作業に入る　-> 元ファイルのフォルダに SORGauss+ variance + stepなる名前で保存する.
		String parent = new File(file).getParent();
		// Saved in the input folder as SORGauss followed by vari and step, so 25.0 and 11.0 give
		// SORGauss25.011.0.SOR. Null when it cannot be written.
		String gaussFile = new File(parent, "SORGauss" + String.valueOf(vari) +  String.valueOf(step) + ".SOR").getPath();
		
		TextFileWriter write = new TextFileWriter(gaussFile);
		return write.writeLines(out) ? gaussFile : null;
	}
	
	/**
	 * 
	 * 角度にして出力する.
	 */
	private double toRadians(double val) {		
		double out = (val / 180 ) * Math.PI;
		if (inRadians) {
			out = val;
		}
		out = Marume.round(out,4);
		return out;
	}
	
	private double [] parseEulerLine(String str) {
		double [] out = new double [4];
		// 基準は角度にする.
		double base = 180/ Math.PI;
		if (inRadians) {
			base = 1;
		}
		StringTokenizer str2 = new StringTokenizer(str,"\t");
		// Only the first four tab-separated fields are read; a line with fewer makes nextToken
		// throw.
		for (int i = 0; i < 4; i++) {
			out[i] = Double.valueOf(str2.nextToken()).doubleValue() * base;
		}
		return out;
	}
	
	public static void main(String[] args) {
		new SORtoGauss().buildGaussFile("C:\\CTR\\DATA\\EBSD-OIM\\DC06_2uniaxEtoO.SOR",25,11);
	}
}
