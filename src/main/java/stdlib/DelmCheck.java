package stdlib;

/**
 * Class DelmCheck
 * Determines the delimiter (tab, comma, space or none) of a data line
 */
public class DelmCheck
{
    /**
     * Returns the first tab, comma or space found, scanning left to right, so "a b,c" gives a
     * space. A line with none of these, or an empty line, gives "".
     */
    public static String detectDelimiter(String aLine)
    {
        //
        String delimiter = "";

        /* Scan string for delimiter */

        for(int i = 0, len = aLine.length(); i < len; i++)
        {
            char ch = aLine.charAt(i);

            if(ch == '\t')
            {
                return ("\t");
            }
            else if(ch == ',')
            {
                return (",");
            }
            else if(ch == ' ')
            {
                return (" ");
            }
        }

        return delimiter;
        //
    }// End of detectDelimiter

    public static void main(String args[])
    {
    }
}
