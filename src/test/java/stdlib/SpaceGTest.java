package stdlib;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** The space group table as the lookups read it. */
public class SpaceGTest {

    @BeforeClass
    public static void layTable() throws Exception {
        // The lookups read this absolute path. A table that already exists is left untouched.
        File table = new File("C:\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT");
        if (!table.exists()) {
            // The source is resolved against the test's working folder. If it is absent,
            // Files.copy throws and the class fails before any lookup runs.
            Files.copy(Paths.get("../../CTR/DATA/EBSDtolaboTex/SpaceG.TXT"), table.toPath());
        }
    }

    @Test
    public void lookups() {
        SpaceG g = new SpaceG();
        // IT number by symbol, in the form that getCif and BrukerTXTRead make
        assertEquals("14 62 194 225 229", g.getIdByName("P21/c", null) + " "
                + g.getIdByName("Pnma", null) + " " + g.getIdByName("P63/mmc", null) + " "
                + g.getIdByName("Fm3m", null) + " " + g.getIdByName("Im3m", null));
        // OIM code by IT number and by symbol, Oxford Laue group by IT number
        assertEquals("2 22 62 43", g.getOimCodeByItNumber("14", null) + " " + g.getOimCodeByItNumber("62", null)
                + " " + g.getOimCodeByItNumber("194", null) + " " + g.getOimCodeBySymbol("Im3m", null));
        assertEquals("2 3 9 11", g.getOxfordNumberByItNumber("14", null) + " " + g.getOxfordNumberByItNumber("62", null)
                + " " + g.getOxfordNumberByItNumber("194", null) + " " + g.getOxfordNumberByItNumber("225", null));
        // OIM code and LaboTex code of an Oxford Laue group, as the .ctf reader asks
        assertEquals("62 11 3 8", SpaceG.oimCodeByOxfordNumber(9) + " " + SpaceG.laboTexCodeByOxfordNumber(9) + " "
                + SpaceG.oimCodeByOxfordNumber(6) + " " + SpaceG.laboTexCodeByOxfordNumber(6));
        String[] names = SpaceG.loadNames();
        // There are 230 groups: index 0 holds number 1 (P1) and index 229 holds number 230 (Ia3d).
        assertEquals("230 P1 Ia3d", names.length + " " + names[0] + " " + names[229]);
    }
}
