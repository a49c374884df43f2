package unnamed;

public class RankedName implements Comparable<RankedName> {

    public String name;
    public int rank;

    public RankedName(String name, String rank ) {
        this.name = name;
        // Non-numeric rank text throws NumberFormatException here.
        this.rank = Integer.parseInt(rank);
    }

    @Override
    public int compareTo(RankedName o) {
        int otherRank = o.getRank();
        return this.getRank() - otherRank;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }
}
