package tv.iam.rcvoice2;

// One row of a voice list: its title and the note under it ("SAMPLE" on the free one)
public class ItemBean {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
