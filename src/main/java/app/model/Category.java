/*
 * Builds the fixed list of category entries, one per name in categoryNames, with position equal to
 * the array index and a visibility flag.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Category {
    public static List<Category> createCategories(){
        List<Category> categories = new ArrayList<>();
        for(int i=0;i< categoryNames.length;i++){
            Category category = new Category();
            category.title = categoryNames[i];
            category.position = i;
            category.visible = true;
            // Hiding goes by index, not by name: with the current array, 0, 4 and 19 hide LIVE
            // Text SMS, Marathi DP and Apps/About, so inserting a name shifts which entries are
            // hidden.
            if (i==0 || i==4 || i==19){
                category.visible = false;
            }
            categories.add(category);
        }
        return categories;
    }

    /**
     * Names repeat (Jokes and Status each appear twice), so position, not title, tells entries
     * apart.
     */
    public static String[] categoryNames =
            {"LIVE Text SMS",
                    "Jokes",
                    "Status",
                    "Love-Maitri",
                    "Marathi DP",
                    "Love",
                    "Jokes",
                    "Shayari",
                    "Status",
                    "Friendship",
                    "Sad",
                    "Good Morning",
                    "Good Night",
                    "Inspire",
                    "Quotes",
                    "Birthday",
                    "Funny",
                    "Sports",
                    "Bollywood",

                    "Apps/About",
                    "Share App",
                    "Rate Us",
                    "Others Apps",
                    "About Us"
            };

    public boolean isVisible() {
        return visible;
    }

    public String title;
    public int position;
    public boolean visible;
}
